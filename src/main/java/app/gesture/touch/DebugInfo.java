package app.gesture.touch;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

/**
 * Debug helpers: where a call came from, and log lines.
 */
public final class DebugInfo {

    private DebugInfo() {
    }

    /**
     * Turns {@code rect}, given in a {@code width} x {@code height} area, by {@code degrees} (a
     * multiple of 90) into the coordinates of the turned area, whose top left is again 0,0.
     */
    public static void rotateRect(RectF rect, int width, int height, int degrees) {
        Matrix matrix = new Matrix();
        // Turning about 0,0 moves the area partly into negative coordinates.
        matrix.setRotate(degrees);
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        // This moves the turned area back to 0,0. For example, 100x50 turned by 90 maps to
        // (-50,0)-(0,100), so x shifts by 50. A rect (0,0)-(10,10) then ends at (40,0)-(50,10).
        matrix.postTranslate(-bounds.left, -bounds.top);
        // mapRect writes the bounding box back into rect; a multiple of 90 keeps it exact.
        matrix.mapRect(rect);
    }

    /**
     * @return "Class.method(File:line)" of the caller of the method that calls this.
     */
    public static String getCallerInfo() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // 0 getStackTrace, 1 getCallerInfo, 2 the asking method, 3 its caller
        return trace.length > 3 ? trace[3].toString() : "unknown";
    }

    /**
     * @param skip how many frames above the asking method to leave out
     * @return the current stack, one frame a line
     */
    public static String getStackTrace(int skip) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        // Index 3 is the asking method's caller, as in getCallerInfo. A skip past the stack's end
        // gives an empty string.
        for (int i = 3 + skip; i < trace.length; i++) {
            builder.append("\tat ").append(trace[i]).append('\n');
        }
        return builder.toString();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
