/*
 * Hands out one greenDAO DaoMaster and DaoSession pair per project, each on its own SQLite file.
 * getInstance reads MainTabActivity's current project, so a project must be selected before any
 * call. The database name joins the package name, the project id and MainTabActivity.sCompanyId,
 * and is fixed when the instance is built. getNewSession replaces the session that later
 * getSession and getQrOfflineDao calls use.
 */
package cn.velravo.webexpo.butler;

import android.pattern.util.Utility;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.model.gen.DaoMaster;
import cn.velravo.webexpo.butler.model.gen.DaoSession;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;

import java.util.HashMap;

/**
 * 各个库表的管理
 */
public class GreenDaoManager
{
    /**
     * This is a static, unsynchronised map keyed by project social_id. Nothing in this class
     * removes entries.
     */
    private static HashMap<String, GreenDaoManager> mInstanceMap = new HashMap<String, GreenDaoManager>();

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    
    private GreenDaoManager(final String projectid)
    {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(WebExpoApplication.getInstance(),  Utility
                .getPackageName(WebExpoApplication.getInstance()) + "_"+projectid+"_"+MainTabActivity.sCompanyId+"_QR-upload-db", null);
        mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public static GreenDaoManager getInstance()
    {
      
        ProjectLocal currProject= MainTabActivity.getCurrentProject();
        // Only the project id is the key, so a different sCompanyId under the same project reuses
        // the database opened earlier.
        GreenDaoManager instance=mInstanceMap.get(currProject.social_id);
        if(instance==null){
            instance=new GreenDaoManager(currProject.social_id);
            mInstanceMap.put(currProject.social_id, instance);
        }
        
        return instance;
    }

    public DaoMaster getMaster()
    {
        return mDaoMaster;
    }

    public DaoSession getSession()
    {
        return mDaoSession;
    }

    public QrOffLineDao getQrOfflineDao()
    {
        return mDaoSession.getQrOffLineDao();
    }

    public DaoSession getNewSession()
    {
        // Sessions returned before this call remain usable, but every later accessor sees the new
        // one.
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
}
