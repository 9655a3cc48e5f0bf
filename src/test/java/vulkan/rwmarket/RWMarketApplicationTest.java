package vulkan.rwmarket;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RWMarketApplicationTest {
	@Test
	public void startSetsContext() {
		RWMarketApplication app = (RWMarketApplication) RuntimeEnvironment.getApplication();
		assertSame(app, RWMarketApplication.context);
	}
}
