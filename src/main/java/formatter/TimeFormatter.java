package formatter;

import duration.TimeDelta;

/** Turns a TimeDelta into text. */
public interface TimeFormatter {
    String format(TimeDelta delta);

    String formatRelative(TimeDelta delta, String text);
}
