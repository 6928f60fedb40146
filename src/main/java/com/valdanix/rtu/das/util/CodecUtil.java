package com.valdanix.rtu.das.util;

import io.netty.buffer.ByteBuf;

public class CodecUtil {
	
	public static final int NOT_FIND = -1;
	
	public static final int FIND_END = -2;
	/**
	 * 
	 * @desp 找到byte[]在缓冲区范围内第一次出现的位置
	 * @param buf 操作的缓冲区
	 * @param fromIndex 起始索引
	 * @param toIndex 截止索引
	 * @param values 查找的数组
	 * @return 返回字节数组在缓冲区首次出现的位置，不存在的话返回-1，匹配到截止索引仍未完整时返回-2
	 */
	public static int indexOfBytes(ByteBuf buf,int fromIndex,int toIndex, byte[] values){
	    	
		// values must be non-empty.
		int index = buf.indexOf(fromIndex, toIndex, values[0]);
	    	
		if(index<0){
			return NOT_FIND;
		}else if(index==toIndex-1){
			if(values.length==1){
				return index;
			}else{
				return FIND_END;
			}
			
		}else{
			int tempIndex = index;
			
			for (int i = 1; i < values.length; i++) {
				tempIndex = tempIndex + 1;
				
	    		// Reaching toIndex mid-pattern reports FIND_END.
	    		if(tempIndex==toIndex){
	    			return FIND_END;
	    		}else if(values[i]!=buf.getByte(tempIndex)){
	    			return indexOfBytes(buf, index+1, toIndex, values);
	    		}
	    		
			}
			
			return index;
			
		}
	}

}
