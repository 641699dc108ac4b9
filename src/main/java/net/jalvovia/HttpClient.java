package net.jalvovia;

/** The base of this package's HTTP clients (UrlConnectionClient). */
public abstract class HttpClient {
}
