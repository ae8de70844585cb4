// Stand-in for the licensing library, which cannot be had here: the reasons a check reports.
package com.google.android.vending.licensing;

public interface Policy {
    /** The server could not be asked; the caller may retry. */
    int RETRY = 0x123;
    /** The server answered that this copy is not licensed. */
    int NOT_LICENSED = 0x231;
}
