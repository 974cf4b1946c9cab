/*
 * Keeps one application-wide list of messages and lets requests block until another request
 * signals a change. The list is appended, cleared and rendered under its own lock, and say() wakes
 * every thread waiting in resend().
 */
package ee.welbemex;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Named;

import java.util.ArrayList;
import java.util.List;

@Named
@ApplicationScoped
public class JsfAsync {

  private List<String> messages;
  
  private Object wakeup;

  @PostConstruct
  public void init() {
    wakeup=new Object();
    messages=new ArrayList<String>();
  }

  public void setNewMessage(String msg) {
    synchronized (messages) {
      messages.add(msg);
    }
  }

  public void say() {
    synchronized(wakeup) {
      wakeup.notifyAll();
    }
  }

  // Blocks until say() is called or 30 seconds pass, then reloads the page
  public String resend() {
    try {
      synchronized(wakeup) {
        // wait releases the lock on wakeup while blocked, so say() can enter and notify.
        wakeup.wait(30*1000);
      }
    } catch (Exception e) {
    }
    return "index";
  }

  public void clear() {
    synchronized (messages) {
      messages.clear();
    }
    say();
  }

  public String getNewMessage() {
    return "";
  }

  public String getMsgs() {
    StringBuilder msgs=new StringBuilder();
    synchronized (messages) {
      for (String m:messages) {
        // Each message gets a trailing break tag, e.g. ["a","b"] gives "a<br/>b<br/>".
        msgs.append(m).append("<br/>");
      }
      return msgs.toString();
    }
  }

}
