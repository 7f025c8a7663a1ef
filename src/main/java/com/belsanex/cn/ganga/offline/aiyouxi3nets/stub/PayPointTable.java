/*
 * Holds a raw, untyped list of items, which starts empty.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import java.util.ArrayList;
import java.util.List;

public final class PayPointTable {
    public List items;
    
    public PayPointTable() {
        items = new ArrayList();
    }
}
