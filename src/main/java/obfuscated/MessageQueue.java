package obfuscated;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Enqueues and dequeues messages.
 */
public class MessageQueue
{
	/**
	 * LinkedBlockingQueue is unbounded, so put never waits for space and only take blocks; null
	 * elements are rejected with NullPointerException.
	 */
	private BlockingQueue<ActionMessage> queue = new LinkedBlockingQueue<ActionMessage>();

	/**
	 * Adds the element to the queue.
	 * 
	 * @param element the element to add.
	 * @throws InterruptedException if interrupted while waiting.
	 */
	public void enqueue(ActionMessage element) throws InterruptedException
	{
		queue.put(element);
	}

	/**
	 * Blocks until the head of the queue is retrieved.
	 * 
	 * @return the head of the queue.
	 * @throws InterruptedException if interrupted while waiting.
	 */
	public ActionMessage dequeue() throws InterruptedException
	{
		return queue.take();
	}
}
