/*
 * Empty class that declares no fields or methods of its own.
 */
package com.ralsarex.jlcu.demo;

public class ParamsBean 
{
}
