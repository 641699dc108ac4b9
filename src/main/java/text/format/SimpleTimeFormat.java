/*
 * Turns a TimeDelta into text using a placeholder pattern and configurable unit names. format
 * fills %s with a minus for negative quantities and %n with the rounded absolute quantity,
 * formatted with the locale when one is set. It fills %u with the unit chosen by pickUnit.
 * formatRelative wraps already formatted text with the past or future prefix and suffix. Setters
 * trim their argument and return this for chaining.
 */
package text.format;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import duration.TimeDelta;
import org.ocpsoft.prettytime.LocaleAware;
import formatter.TimeFormatter;

/**
 * Formats time deltas
 */

public class SimpleTimeFormat implements TimeFormatter, LocaleAware {
	/** Two or more consecutive whitespace characters */
	public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s{2,}");
	/** Format with %s (sign), %n (number) and %u (unit) placeholders */
	public String pattern = "";
	/** Prefixes and suffixes for future and past deltas */
	public String futurePrefix = "";
	public String futureSuffix = "";
	public String pastPrefix = "";
	public String pastSuffix = "";

	/** Unit name, singular and plural */
	public String defaultUnit = "";
	public String fallbackUnit = "";
	/** Unit name for future deltas, singular and plural */
	public String firstKindUnit = "";
	public String firstKindPluralUnit = "";
	/** Unit name for past deltas, singular and plural */
	public String secondKindUnit = "";
	public String secondKindPluralUnit = "";
	/** Rounding tolerance passed to the delta when rounding */
	public int roundingTolerance = 50;

	public Locale locale;


	@Override
	public String formatRelative(TimeDelta delta, String whatNeedsFormat) {
		StringBuilder whole = new StringBuilder();

		// A delta that is not in the past gets the future prefix and suffix.
		if (delta.isInPast()) {
			whole.append(pastPrefix).append(" ").append(whatNeedsFormat).append(" ").append(pastSuffix);
		} else {
			whole.append(futurePrefix).append(" ").append(whatNeedsFormat).append(" ").append(futureSuffix);
		}
		Matcher m = WHITESPACE_PATTERN.matcher(whole);
		// Example: future prefix "in", an empty suffix and "3 days" give "in 3 days ", which the
		// whitespace collapse and trim turn into "in 3 days".
		whole = new StringBuilder(m.replaceAll(" "));

		return whole.toString().trim();
	}


	@Override
	public String format(TimeDelta delta) {
		// The sign comes from the raw quantity while the number is absolute, so a quantity of -3
		// with pattern "%s%n %u" prints "-3" followed by the unit.
		String sign = delta.quantity < 0 ? "-" : "";

		String baseUnit = pickUnit(delta, true);
		long value = absoluteValue(delta, true);
		String unit = baseUnit;

		// The pattern does not depend on the value here; a subclass overriding patternFor can
		// choose a pattern per value.
		String result = patternFor(value);

		result = result.replace("%s", sign);
		// With a locale set, %n is formatted for that locale; without one, the default locale is
		// used.
		result = locale != null ?
						result.replace("%n", String.format(locale, "%d", value)) :
						result.replace("%n", String.format("%d", value));
		result = result.replace("%u", unit);
		return result;
	}


	public String pickUnit(TimeDelta delta, boolean roundValue) {
		String unit = defaultUnit;
		// Singular unit: the kind-specific name for future or past deltas when it is set and
		// non-empty, otherwise defaultUnit.
		if (delta.isInFuture() && firstKindUnit != null && firstKindUnit.length() > 0) {
			unit = firstKindUnit;
		} else if (delta.isInPast() && secondKindUnit != null && secondKindUnit.length() > 0) {
			unit = secondKindUnit;
		}

		long value = absoluteValue(delta, roundValue);
		// Plural applies to 0 and to values above 1, so 0, 2 and 5 are plural while 1 is singular;
		// the rounded value decides.
		boolean usePlural = Math.abs(value) == 0 || Math.abs(value) > 1;
		if (usePlural) {
			if (delta.isInFuture() && firstKindPluralUnit != null && firstKindUnit.length() > 0) {
				unit = firstKindPluralUnit;
			} else if (delta.isInPast() && secondKindPluralUnit != null && secondKindUnit.length() > 0) {
				unit = secondKindPluralUnit;
			} else {
				// A delta that is neither future nor past, or that has no plural name for its
				// kind, uses fallbackUnit.
				unit = fallbackUnit;
			}
		}

		return unit;
	}


	public String patternFor(long value) {
		return pattern;
	}


	public long absoluteValue(TimeDelta d, boolean roundValue) {
		if (roundValue) {
			// Rounding goes through the delta with roundingTolerance (50 by default); without
			// rounding the raw quantity is used.
			return Math.abs(d.roundedQuantity(roundingTolerance));
		}
		return Math.abs(d.quantity);
	}


	public SimpleTimeFormat setFuturePrefix(String prefix) {
		// Trimmed because formatRelative inserts its own single spaces around the formatted text.
		futurePrefix = prefix.trim();
		return this;
	}


	public SimpleTimeFormat setFutureSuffix(String suffix) {
		futureSuffix = suffix.trim();
		return this;
	}


	public SimpleTimeFormat withLocale(Locale locale) {
		this.locale = locale;
		return this;
	}


	public SimpleTimeFormat setPastPrefix(String prefix) {
		pastPrefix = prefix.trim();
		return this;
	}


	public SimpleTimeFormat setPastSuffix(String suffix) {
		pastSuffix = suffix.trim();
		return this;
	}


	@Override
	public Object setLocale(Locale locale) {
		return withLocale(locale);
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SimpleTimeFormat [pattern=")
						.append(pattern).append(", futurePrefix=")
						.append(futurePrefix).append(", futureSuffix=")
						.append(futureSuffix).append(", pastPrefix=")
						.append(pastPrefix).append(", pastSuffix=")
						.append(pastSuffix).append(", roundingTolerance=")
						.append(roundingTolerance).append("]");
		return builder.toString();
	}
}
