/*
 * A Serializable type with no fields of its own, so serializing it writes only the class
 * description.
 */
package com.ralrivia.shop.bean;

import java.io.Serializable;

public class UserBean implements Serializable{
}
