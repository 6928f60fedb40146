/*
 * Spring component whose sole member is the autowired OpcService, which it exposes through a
 * getter.
 */
package com.valdanix.rtu.data.config;

import com.valdanix.opc.service.OpcService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RtuConfig {
    
    @Autowired
    private OpcService opcService;
    
    public OpcService getOpcService() {
        return opcService;
    }
}
