/*
 * Recognizes one kind of AssertionError by its cause and message.
 */
package unnamed;

public final class AndroidErrors {
    /** An AssertionError from a failed getsockname call, which some Android versions throw. */
    public static boolean isAndroidGetsocknameError(AssertionError e) {
        String message = e.getMessage();
        // The result is true only when there is a cause and the message contains the phrase. A
        // null message gives false.
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
