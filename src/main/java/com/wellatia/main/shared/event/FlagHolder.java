/*
 * Wraps one package-visible boolean, set only through the constructor.
 */
package com.wellatia.main.shared.event;

public class FlagHolder {

    boolean flag = false;

    public FlagHolder(boolean flag){
        this.flag = flag;
    }
}
