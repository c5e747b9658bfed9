/*
 * Index1Contract.Present adds no abstract members, so this concrete presenter needs no body.
 */
package com.dorromex.yhyx.ui.fragment1

class Index1Present : Index1Contract.Present() {
}
