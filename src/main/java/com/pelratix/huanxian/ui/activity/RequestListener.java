/*
 * Single-method callback that hands back a result as a plain Object.
 */
package com.pelratix.huanxian.ui.activity;

public interface RequestListener {

    public void callBack(Object obj);
}
