/*
 * Single callback with no arguments; implementers react whenever it is invoked.
 */
package com.jalvovia.Interface;

public interface MemberListener {
    public void onMemberSelected();
}
