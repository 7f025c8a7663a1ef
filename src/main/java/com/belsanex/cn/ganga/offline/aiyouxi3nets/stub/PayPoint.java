/*
 * Holds one purchasable item as plain mutable fields; PayHandler reads its alias and description
 * when it builds pay parameters.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

public final class PayPoint {
    public int type;
    public int coins;
    public int payId;
    public int bonus;
    public String alias;
    public int group;
    public int price;
    public String description;
}
