package com.dorromex.yhyx.base;

import java.io.Serializable;

/**
 * Common type of the platform goods beans.
 */
public class GoodsBean implements Serializable {
}
