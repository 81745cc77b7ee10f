/*
 * Formats log messages and routes them. Each LogFilter field pairs this logger with an Android
 * priority and two flags. log() writes a formatted line to logcat when the tag is loggable, then
 * queues a LogTask on the core's scheduler for WARN and above. formatMessage joins a message with
 * up to three parameters, and formatValue renders each one. In print mode, formatValue turns
 * larger numbers into a digit-count range, drops exception messages and replaces unknown objects
 * with a dash.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public final class AppLogger extends LoggerBase {
    public String tag; // synchronized

    public char logPrefix = Character.MIN_VALUE;

    public long startTime = -1;

    public AppLogger(AppCore core) {
        super(core);
    }

    /**
     * Wraps a string so that it is logged verbatim.
     * @param s  the string
     * @return the wrapped string, or null for null
     */
    public static SensitiveString wrapSensitive(String s) {
		// Wrapping makes formatValue return the text as is even in print mode, where other
		// unrecognised objects become a dash.
		return s == null ? null : new SensitiveString(s);
	}

	/**
	 * Empty pieces are skipped, and each separator depends on what came before. For example,
	 * message "Saved" with p1 null, p2 5 and p3 true gives "Saved: 5, true", while an empty
	 * message gives "5, true".
	 */
	public static String formatMessage(boolean isPrint, String message, Object p1, Object p2, Object p3) {
        String f1 = formatValue(p1, isPrint);
        String f2 = formatValue(p2, isPrint);
        String f3 = formatValue(p3, isPrint);

        StringBuilder builder = new StringBuilder();
        String tag = "";
        String sep = ", ";
        message = message == null ? "" : message;
        if (!TextUtils.isEmpty(message)) {
            builder.append(message);
            tag = ": ";
        }

        if (!TextUtils.isEmpty(f1)) {
            builder.append(tag);
            builder.append(f1);
            tag = sep;
        }

        if (!TextUtils.isEmpty(f2)) {
            builder.append(tag);
            builder.append(f2);
            tag = sep;
        }

        if (!TextUtils.isEmpty(f3)) {
            builder.append(tag);
            builder.append(f3);
        }

        return builder.toString();
    }

    public static String formatValue(Object p, boolean isPrint)
    {
        if (p == null) {
            return "";
        } else if (p instanceof Integer) {
            // Integers are widened so that they share the Long path below.
            p = Long.valueOf(((Integer) p).intValue());
        }

        if (p instanceof Long) {
            if (!isPrint) {
                return p.toString();
            } else if (Math.abs(((Long) p).longValue()) < 100) {
                return p.toString();
            }

            // Larger values become the range of numbers with the same digit count. For example,
            // 4567 has four digits and gives 1000...9999, and -4567 gives -1000...-9999.
            char firstChar = p.toString().charAt(0);
            String params = String.valueOf(Math.abs(((Long) p).longValue()));
            long min = Math.round(Math.pow(10, params.length() - 1));
            long max = Math.round(Math.pow(10, params.length()) - 1);
            String minStr = String.valueOf(min);
            String maxStr = String.valueOf(max);
            String tag = firstChar == '-' ? "-" : "";

            return
                new StringBuilder(tag.length() + (minStr.length() + tag.length() + 3) + (tag.length() + maxStr.length()))
                    .append(tag).append(min).append("...").append(tag).append(max).toString();
        } else if (p instanceof Boolean) {
            return p.toString();
        } else if (p instanceof Throwable) {
            // Print mode keeps only the exception's class name, never its message.
            String s = isPrint ? p.getClass().getName() : p.toString();
            StringBuilder builder = new StringBuilder(s);
            String appCorePackage = "";
            // The package of AppCore is taken from its canonical name. The first non-native stack
            // frame whose class sits in exactly that package is appended, so frames in subpackages
            // do not match.
            String appCoreTrace = AppCore.class.getCanonicalName();
            if (!TextUtils.isEmpty(appCoreTrace)) {
                int lastDot = appCoreTrace.lastIndexOf('.');
                if (lastDot != -1) {
                    appCorePackage = appCoreTrace.substring(0, lastDot);
                }
            }

            StackTraceElement[] stackTrace = ((Throwable)p).getStackTrace();
            for (StackTraceElement trace : stackTrace) {
                if (!trace.isNativeMethod()) {
                    String className = trace.getClassName();
                    if (className != null) {
                        String packageName = "";
                        if (!TextUtils.isEmpty(className)) {
                            int lastDot = className.lastIndexOf('.');
                            if (lastDot != -1) {
                                packageName = className.substring(0, lastDot);
                            }
                        }

                        if (packageName.equals(appCorePackage)) {
                            builder.append(": ").append(trace);
                            break;
                        }
                    }
                }
            }

            return builder.toString();
        } else if (p instanceof SensitiveString) {
            return ((SensitiveString) p).value;
        } else {
            // Any other object is written in full only outside print mode.
            return isPrint ? "-" : p.toString();
        }
    }

    /**
     * The tag defaults to "FA" on first use and is read and set under this instance's lock.
     */
    public final String getTag() {
        synchronized (this) {
            if (tag == null) {
                tag = "FA";
            }

            return tag;
        }
    }

    public final LogFilter errorLogger = new LogFilter(this, Log.ERROR, false, false);
    public final LogFilter errorPiiLogger = new LogFilter(this, Log.ERROR, true, false);
    public final LogFilter errorDebugLogger = new LogFilter(this, Log.ERROR, false, true);
    public final LogFilter warnLogger = new LogFilter(this, Log.WARN, false, false);
    public final LogFilter warnPiiLogger = new LogFilter(this, Log.WARN, true, false);
    public final LogFilter warnDebugLogger = new LogFilter(this, Log.WARN, false, true);
    public final LogFilter infoLogger = new LogFilter(this, Log.INFO, false, false);
    public final LogFilter debugLogger = new LogFilter(this, Log.DEBUG, false, false);
    public final LogFilter verboseLogger = new LogFilter(this, Log.VERBOSE, false, false);

    public final void log(int level, boolean skipLogcat, boolean skipRemote, String pattern, Object p1, Object p2, Object p3) {
        // Logcat output always uses the full formatting, never print mode.
        if (!skipLogcat && Log.isLoggable(getTag(), level)) {
            String s = formatMessage(false, pattern, p1, p2, p3);
            Log.println(level, getTag(), s);
        }

        // Only WARN (5) and above go to the scheduler. If the scheduler is missing or not
        // initialized, an error line goes to logcat and the message is dropped.
        if (!skipRemote && level >= Log.WARN) {
            Assertions.checkNotNull(pattern);

            TaskScheduler scheduler = ((AppCore) core).scheduler;
            if (scheduler == null) {
                Log.println(Log.ERROR, getTag(), "Scheduler not set. Not logging error/warn");
                return;
            } else if (!scheduler.initialized) {
                Log.println(Log.ERROR, getTag(), "Scheduler not initialized. Not logging error/warn");
                return;
            }

            // Levels of 9 or more are capped at 8. Standard Android priorities end at ASSERT (7),
            // so they pass through unchanged.
            final int logLevel = level >= 9 ? 8 : level;
            scheduler.schedule(new LogTask(this, logLevel, pattern, p1, p2, p3));
        }
    }
}
