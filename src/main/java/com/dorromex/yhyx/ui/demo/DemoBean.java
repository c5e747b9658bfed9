package com.dorromex.yhyx.ui.demo;

/**
 * Row of the demo list; the demo shows blank rows, so it carries no fields.
 */
public class DemoBean {
}
