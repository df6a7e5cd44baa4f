/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.ralnoto.banbiqi;

public class MainActivity1
{
}
