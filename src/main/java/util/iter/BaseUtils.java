package util.iter;

/** The base of the static helper classes (Iterables). */
public class BaseUtils {
}
