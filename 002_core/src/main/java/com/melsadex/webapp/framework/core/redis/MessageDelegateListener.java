/*
 * Single-method contract for receiving a message as any Serializable value.
 */
package com.melsadex.webapp.framework.core.redis;

import java.io.Serializable;

/**
 * Description : 如何使用消息监听器请看包 com\ipanel\webapp\framework\core\redis\Test 下面的测试类<br/>
 */
public interface MessageDelegateListener {
    
    public void handleMessage(Serializable message);
    
}
