/*
 * Three no-argument callbacks; implementers supply all behaviour.
 */
package it.bper.smartbperzone.pay.helper;

public interface ReadyListener {

    public void readyMode();
    public void notReadyMode();
    public void checkReady();
}
