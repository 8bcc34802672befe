/*
 * Base for the app's checked exceptions: each constructor stores the message and optional cause,
 * then puts one synthetic frame ahead of the trace Throwable captured at construction, so logs
 * show the supplied class and method first.
 */
package it.bper.smartbperzone.exceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class CustomException extends Exception {

    CustomException (String message, String filename, String classname, String methodname) {
        super(message);
        setStackTraceElement(filename, classname, methodname);
    }

    CustomException (String message, Throwable cause, String filename, String classname, String methodname) {
        super(message, cause);
        setStackTraceElement(filename, classname, methodname);
    }

    private void setStackTraceElement(String filename, String classname, String methodname) {
        StackTraceElement element = new StackTraceElement(classname, methodname, filename, 0);
        List<StackTraceElement> traceElements = new ArrayList<>();
        traceElements.add(element);
        traceElements.addAll(Arrays.asList(super.getStackTrace()));
        setStackTrace(traceElements.toArray(new StackTraceElement[0]));
    }

}
