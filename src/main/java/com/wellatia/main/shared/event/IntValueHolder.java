/*
 * Wraps one int, set in the constructor and read through getValue.
 */
package com.wellatia.main.shared.event;

public class IntValueHolder {

    int value = 0;
    public IntValueHolder(int no){
        value = no;
    }

    public int getValue(){
        return value;
    }
}
