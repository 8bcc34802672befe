/*
 * Checked exception prepending a stack frame for class ProductList and the given method.
 */
package it.bper.smartbperzone.exceptions;

public class ProductListException extends CustomException {

    public ProductListException(String message, String methodname) {
        super(message, "ProductListException", "ProductList", methodname);
    }

}
