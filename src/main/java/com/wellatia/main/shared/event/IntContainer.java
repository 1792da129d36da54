package com.wellatia.main.shared.event;

/**
 * Container of an int.
 */

public class IntContainer {
    /**
     * The value has package access, so code outside this package cannot read it.
     */
    int value = 0;
    public IntContainer(int no){
        value = no;
    }
}
