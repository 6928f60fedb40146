/*
 * Forwards one received RTU message to OPC as a single data record. sendOpcMsg turns the message's
 * parameter map into a SimpleDataDto through map2DataDto, tags it with a device id built from the
 * message's source device, and passes it to the OPC service from RtuConfig along with the caller's
 * device type.
 */
package com.valdanix.rtu.data.service;

import com.google.common.collect.Lists;
import com.valdanix.das.msg.IMsg;
import com.valdanix.opc.data.dto.SimpleDataDto;
import com.valdanix.rtu.common.protocol.RtuMsgParam;
import com.valdanix.rtu.data.config.RtuConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SendOpcService {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(SendOpcService.class);
    
    @Autowired
    private RtuConfig rtuConfig;
    
    public void sendOpcMsg(IMsg msg, String deviceType){
        try {
            // 1、开始向opc发送数据
            Map<String, Object> paramMap = msg.getParams();
            SimpleDataDto dataDto = this.map2DataDto(paramMap);
            // For example, a source device id of 17 becomes "RTUSER_17".
            dataDto.setDeviceId("RTUSER_" + msg.getSourceDeviceId());
            
            // send2Opc takes a list, so the single record is wrapped in a one-element list.
            List<SimpleDataDto> dataDtos = Lists.newArrayList();
            dataDtos.add(dataDto);
            rtuConfig.getOpcService().send2Opc(dataDtos, deviceType);
        } catch (Exception e) {
            // Failures are logged by message only and never rethrown, so callers cannot tell a
            // send failed.
            LOGGER.error("send opc msg error:{}", e.getMessage());
        }
    }
    
    private SimpleDataDto map2DataDto(Map<String, Object> paramMap){
        SimpleDataDto dataDto = new SimpleDataDto();
        // Working on a copy lets the timestamp key be removed without changing the message's own
        // parameter map.
        Map<String, Object> points = new HashMap<String, Object>(paramMap);
        // A missing key yields a null time; a non-Long value throws ClassCastException.
        dataDto.setTime((Long)paramMap.get(RtuMsgParam.ATTR_DATE_TIME));
        // This keeps the timestamp out of the data points. For example, {dateTime: t, temp: 5}
        // gives a time of t and data of {temp: 5}.
        points.remove(RtuMsgParam.ATTR_DATE_TIME);
        dataDto.setDatas(points);
        return dataDto;
    }
}
