package com.dorromex.yhyx.util;

import cn.jpush.android.service.JCommonService;

/**
 * jpush 通用服务
 */

public class XService extends JCommonService {
}
