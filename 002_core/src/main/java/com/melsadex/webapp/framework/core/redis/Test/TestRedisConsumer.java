/*
 * Starts a Spring context from spring-redis-listener.xml on the classpath, fetches the
 * messageDelegateListener bean and prints whether it is null. It then sleeps in three-second steps
 * forever, so the process and its context stay alive.
 */
package com.melsadex.webapp.framework.core.redis.Test;

import com.melsadex.webapp.framework.core.redis.MessageDelegateListener;
import com.melsadex.webapp.framework.core.redis.MessageDelegateListenerImpl;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestRedisConsumer {

    public static void main(String[] args) {
        ApplicationContext ctx = new ClassPathXmlApplicationContext(
                "spring-redis-listener.xml");
         
         // The cast throws ClassCastException if the bean is of another type.
         MessageDelegateListener ld = (MessageDelegateListenerImpl)ctx.getBean("messageDelegateListener");
         System.out.println("enter test messageDelegateListener==null:" + (ld == null));
         while(true){
         
             try {
                Thread.sleep(3000l);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
         }

    }

}
