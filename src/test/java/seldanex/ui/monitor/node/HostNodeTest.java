/*
 * Paints a HostNode with both ping and CPU drawing on into a 105 by 20 image, then checks where
 * the bar starts and that its colour is the ping bar's.
 */
package seldanex.ui.monitor.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import seldanex.TestSupport;

class HostNodeTest {

	@Test
	void pingBarFollowsTheDropPercentAndWinsOverCpu() throws Exception {
		HostNode node = new HostNode();
		node.setConfig(new NodeRow(40, 80, 1));
		node.setDrawPing(true);
		node.setDrawCpu(true);
		node.setSize(105, 20);
		BufferedImage image = new BufferedImage(105, 20, BufferedImage.TYPE_INT_ARGB);
		TestSupport.onEdt(() -> {
			node.paint(image.getGraphics());
			return null;
		});
		// A fresh ARGB image is all zeros, so x = 64 staying 0 means nothing was painted there,
		// while x = 65 holds a reddish bar.
		Color bar = new Color(image.getRGB(65, 10), true);
		assertTrue(bar.getAlpha() > 0 && bar.getRed() > bar.getGreen());
		assertEquals(0, image.getRGB(64, 10));
	}
}
