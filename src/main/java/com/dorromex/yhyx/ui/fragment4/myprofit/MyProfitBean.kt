package com.dorromex.yhyx.ui.fragment4.myprofit

/**
 * Earnings of one period: the totals and one row per platform.
 */
class MyProfitBean {
    var data: DataBean? = null
    var rows: MutableList<RowsBean>? = null

    class DataBean {
        var total_estimate: String? = null
        var summary_calculation: String? = null
    }

    /**
     * change_type: 1 Taobao, 2 JD, 3 PDD, 4 Suning, 5 shop income.
     */
    class RowsBean {
        var change_type: Int = 0
        var estimate_order_num: String? = null
        var user_money: String? = null
        var estimate_user_money: String? = null
    }
}
