/*
 * An empty class with no fields or methods declared.
 */
package com.ralnoto.base.model.product;

public class Product{
}
