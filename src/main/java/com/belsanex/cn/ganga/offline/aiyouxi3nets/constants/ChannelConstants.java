/*
 * Holds a single public byte-array constant; the class is final and declares no methods, so it
 * exists only to keep these bytes.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.constants;

public final class ChannelConstants {
    
public static final byte[] encodedValue = {99 ,111 ,109 ,46 ,98 ,101 ,108 ,115 ,97 ,110 ,101 ,120 ,46 ,99 ,110 ,46 ,103 
,97 ,110 ,103 ,97 ,46 ,111 ,102 ,102 ,108 ,105 ,110 ,101 ,46 ,97 ,105 ,121 ,111 ,117 ,120 ,105 
,51 ,110 ,101 ,116 ,115 ,46 ,115 ,116 ,117 ,98 ,46 ,83 ,70 ,67 ,104 ,97 ,110 ,110 ,101 ,108 
,65 ,100 ,97 ,112 ,116 ,101 ,114};
    
}
