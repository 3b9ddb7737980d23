/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.privevia.gtkairrecharge.bean;

public class FoundBean {
}
