// Stand-in for the com.progamma runtime's array (not the vendor's code): the type that
// AfterLoad receives for the collections it loaded.
package com.progamma;

public class IDArray extends java.util.ArrayList<Object> {
}
