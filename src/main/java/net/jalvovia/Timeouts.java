package net.jalvovia;

/** Таймауты для запросов */
public class Timeouts {
	/** Таймаут на соединение */
	public final long connectTimeoutMs;

	/** Таймаут на чтение */
	public final long readTimeoutMs;

	public Timeouts(Builder b) {
		// Always 10 000 ms to connect and 15 000 ms to read, whatever the builder holds.
		connectTimeoutMs = 10 * 1000;
		readTimeoutMs = 15 * 1000;
	}

	public static class Builder {

	}
}
