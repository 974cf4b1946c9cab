/*
 * Checks that say releases a thread waiting in resend, that both messages read back in order with
 * line breaks, and that clear empties them.
 */
package ee.welbemex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsfAsyncTest {

  @Test
  public void sayWakesWaitingPageAndClearEmpties() throws Exception {
    JsfAsync bean=new JsfAsync();
    bean.init();
    Thread page=new Thread(bean::resend);
    page.start();
    // Waits until resend is parked in a timed wait, so say is called only once the page is
    // waiting.
    while (page.getState()!=Thread.State.TIMED_WAITING) {
      Thread.sleep(10);
    }
    bean.setNewMessage("a");
    bean.setNewMessage("b");
    bean.say();
    // A bounded join makes a page that never wakes fail the next assertion instead of hanging.
    page.join(5000);
    assertEquals(Thread.State.TERMINATED, page.getState());
    assertEquals("a<br/>b<br/>", bean.getMsgs());
    bean.clear();
    assertEquals("", bean.getMsgs());
  }
}
