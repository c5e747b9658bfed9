/*
 * Fetches one page of team members for the fragment and picks the endpoint by type: 0 posts to
 * mySuperior, 1 to subordinate and 2 to subordinates, each with page p and the search key. The
 * untyped reply is written back to JSON text with fastjson and parsed into the expected shape: a
 * MyTeamAllBean for type 0, a MyTeamBean list otherwise. Success reaches the view through the
 * matching getList overload and failure through onError. Both are skipped when mView is null. Any
 * other type sends no request and calls nothing back.
 */
package com.dorromex.yhyx.ui.fragment4.myteam

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MyTeamPresent : MyTeamContract.Present() {
    override fun getList(type: Int, key: String, p: Int) {
        when (type) {
            0 -> {
                Net.post(
                    getMContext(),
                    UrlUtils().mySuperior,
                    mapOf(
                        Pair("p",p),
                        Pair("key",key)
                    ),
                    object : Net.Callback(getMContext(), false) {
                        // t is converted to JSON text and parsed as one MyTeamAllBean object,
                        // which carries both the list and the count.
                        override fun onSuccess(t: Any?) {
                            mView?.getList(
                                JSON.parseObject<MyTeamAllBean>(
                                    JSON.toJSONString(
                                        t
                                    ), MyTeamAllBean::class.java
                                )
                            )
                        }

                        override fun onError(apiException: Throwable?) {
                            mView?.onError()
                        }
                    })
            }
            1 -> {
                Net.post(
                    getMContext(),
                    UrlUtils().subordinate,
                    mapOf(
                        Pair("p",p),
                        Pair("key",key)
                    ),
                    object : Net.Callback(getMContext(), false) {
                        // Types 1 and 2 expect a bare JSON array of members, parsed into a
                        // MyTeamBean list.
                        override fun onSuccess(t: Any?) {
                            mView?.getList(
                                JSON.parseArray(
                                    JSON.toJSONString(
                                        t
                                    ), MyTeamBean::class.java
                                )
                            )
                        }

                        override fun onError(apiException: Throwable?) {
                            mView?.onError()
                        }
                    })
            }
            // The request and parsing match type 1; only the endpoint differs.
            2 -> {
                Net.post(
                    getMContext(),
                    UrlUtils().subordinates,
                    mapOf(
                        Pair("p",p),
                        Pair("key",key)
                    ),
                    object : Net.Callback(getMContext(), false) {
                        override fun onSuccess(t: Any?) {
                            mView?.getList(
                                JSON.parseArray(
                                    JSON.toJSONString(
                                        t
                                    ), MyTeamBean::class.java
                                )
                            )
                        }

                        override fun onError(apiException: Throwable?) {
                            mView?.onError()
                        }
                    })
            }
        }
    }

}
