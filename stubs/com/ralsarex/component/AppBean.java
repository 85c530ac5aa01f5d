/*
 * Stand-in for the framework's AppBean, which can't be had: the base of business beans, with nothing in it.
 */
package com.ralsarex.component;

/**
 * The base of business beans.
 */
public class AppBean {
}
