/*
 * Stand-in for the framework's PageData, which can't be had: the request's context, with nothing in it.
 */
package com.ralsarex.component;

/**
 * The context of one request.
 */
public class PageData {
}
