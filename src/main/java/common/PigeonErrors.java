/*
 * Turns a throwable into a three-element list that always holds its class simple name, its message
 * and its full stack trace text, in that fixed order.
 */
package common;

import android.util.Log;

import java.util.ArrayList;

public final class PigeonErrors {
    public static ArrayList<Object> wrap(Throwable error) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        errorList.add(error.getClass().getSimpleName());
        errorList.add(error.getMessage());
        errorList.add(Log.getStackTraceString(error));
        return errorList;
    }
}
