/*
 * Checked exception prepending a stack frame for class Home.
 */
package it.bper.smartbperzone.exceptions;

public class MapException extends CustomException {

    public MapException(String message, String methodname) {
        super(message, "MapException", "Home", methodname);
    }

}
