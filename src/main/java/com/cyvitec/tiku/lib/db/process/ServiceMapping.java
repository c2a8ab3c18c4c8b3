/*
 * Routes a DbResult to a DAO implementation by reflection. Each DAO interface is registered by
 * simple name with one instance of its implementation, and calls are looked up by interface name
 * and then method name. addCallBack queues the lookup on the shared "bk_executor" handler thread,
 * while invokeMethdReturObj runs it on the current thread. Around every invocation the DbResult is
 * placed in the implementation's local data and cleared afterwards.
 */
package com.cyvitec.tiku.lib.db.process;

import android.os.Handler;

import com.cyvitec.tiku.lib.db.dao.ClasCalendarPlanEventDao;
import com.cyvitec.tiku.lib.db.dao.ClasCalendarPlanEventDaoImpl;
import com.cyvitec.tiku.lib.db.dao.DaoThreadLocal;
import com.cyvitec.tiku.lib.db.dao.GameSKinDao;
import com.cyvitec.tiku.lib.db.dao.GameSKinDaoImpl;
import com.cyvitec.tiku.lib.db.dao.GameSkinSunFlowerDao;
import com.cyvitec.tiku.lib.db.dao.GameSkinSunFlowerDaoImpl;
import com.cyvitec.tiku.lib.db.dao.GsonDao;
import com.cyvitec.tiku.lib.db.dao.GsonDaoImpl;
import com.cyvitec.tiku.lib.db.dao.HomeAdRecordDao;
import com.cyvitec.tiku.lib.db.dao.HomeAdRecordDaoImpl;
import com.cyvitec.tiku.lib.db.dao.KlCardInfoDao;
import com.cyvitec.tiku.lib.db.dao.KlCardInfoDaoImpl;
import com.cyvitec.tiku.lib.db.dao.MyHomeDao;
import com.cyvitec.tiku.lib.db.dao.MyHomeDaoImpl;
import com.cyvitec.tiku.lib.db.dao.SearchHisDao;
import com.cyvitec.tiku.lib.db.dao.SearchHisDaoImpl;
import com.cyvitec.tiku.lib.db.dao.SensorsCourseDao;
import com.cyvitec.tiku.lib.db.dao.SensorsCourseDaoImpl;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.db.dao.UserDaoImpl;
import com.cyvitec.tiku.lib.db.dao.VideoPrograssDao;
import com.cyvitec.tiku.lib.db.dao.VideoPrograssDaoImpl;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ServiceMapping {
	
	    private Map<String, ClassInMethods> hashMap = new HashMap<String, ClassInMethods>();
		Handler threadHandler ;
		
		public ServiceMapping() {
			// UIHandler reuses one HandlerThread per name, so queued DAO calls run one at a time
			// in posting order.
			threadHandler = UIHandler.getInstance().getThreadHandler(
					"bk_executor");

			// Keys are interface simple names; a later init with the same simple name replaces the
			// earlier entry.
			init(UserDao.class, UserDaoImpl.class);
			init(VideoPrograssDao.class, VideoPrograssDaoImpl.class);
			init(MyHomeDao.class , MyHomeDaoImpl.class);
			init(GsonDao.class , GsonDaoImpl.class);
			init(GameSKinDao.class , GameSKinDaoImpl.class);
			init(SensorsCourseDao.class ,SensorsCourseDaoImpl.class);
			init(GameSkinSunFlowerDao.class,GameSkinSunFlowerDaoImpl.class);
			init(HomeAdRecordDao.class,HomeAdRecordDaoImpl.class);
			init(KlCardInfoDao.class,KlCardInfoDaoImpl.class);
			init(ClasCalendarPlanEventDao.class,ClasCalendarPlanEventDaoImpl.class);
			init(SearchHisDao.class,SearchHisDaoImpl.class);
		}
	    
		private void init(Class<?> class_interface, Class<? extends DaoThreadLocal > class_impl) {
			hashMap.put(class_interface.getSimpleName(),new ClassInMethods(class_interface,class_impl));
		}
		
		public void addCallBack(final DbResult obj) {
			threadHandler.post(new Runnable() {
				@Override
				public void run() {
					Logger.i("BaseDao", "db exec thread name " +Thread.currentThread().getName()+" time " + System.currentTimeMillis());
					// The return value is discarded on this path.
					ServiceMapping.this.invokeMethdReturObj(obj);
				}
			});
		}

		public Object invokeMethdReturObj(final DbResult obj) {
			ClassInMethods classInMethods = hashMap.get(obj.getMethodSimpelName());
			// Returns null when the declaring class was never registered or its implementation
			// failed to instantiate.
			if (classInMethods == null || classInMethods.threadLocal == null) {
				return null;
			}
			// The DbResult is set before the call and cleared in finally, so it is removed even
			// when the method throws.
			classInMethods.threadLocal.setLocalData(obj);
			try {
				return classInMethods.inVokeMethod(obj);
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				classInMethods.threadLocal.cleanLocalData();
			}
			return null;
		}
		
		private static class ClassInMethods {
			final Map<String, Method> maps;
			public DaoThreadLocal threadLocal ;
			public ClassInMethods(Class<?> class_interface,Class<?extends DaoThreadLocal > class_impl) {
				// getMethods returns public methods including inherited ones; keying by name alone
				// means overloads share one entry and the last one put wins.
				Method[] methods = class_interface.getMethods();
				maps = new HashMap<String, Method>();
				for (int i = 0, length = methods.length; i < length; i++) {
					maps.put(methods[i].getName(), methods[i]);
				}
				try {
					// newInstance needs an accessible no-arg constructor; on failure threadLocal
					// stays null and dispatch skips this entry.
					threadLocal = class_impl.newInstance();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			public Object inVokeMethod(DbResult obj)
					throws InvocationTargetException, IllegalAccessException {
				// A method name absent from the map makes get return null and invoke throw
				// NullPointerException, which invokeMethdReturObj catches.
				return maps.get(obj.getMethodName()).invoke(threadLocal,
						obj.getMethodParams());
			}

		}
}
