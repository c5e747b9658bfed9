package com.dorromex.yhyx.util

import com.alibaba.fastjson.JSON

/**
 * 返回一个实体类
 */
private inline fun <reified T> Any.fromFastjsonToBean(): T =
        JSON.parseObject(JSON.toJSONString(this), T::class.java)

/**
 * 返回一个List集合
 */
private inline fun <reified T> Any.fromFastjsonToList(): List<T> =
        JSON.parseArray(JSON.toJSONString(this), T::class.java)
