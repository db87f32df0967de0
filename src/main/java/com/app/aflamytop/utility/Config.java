/*
 * An empty class with no members.
 */
package com.app.aflamytop.utility;

public class Config {


}
