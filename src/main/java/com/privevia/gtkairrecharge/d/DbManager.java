/*
 * Single access point for the app's SQLite data, with one lazily created instance holding one
 * writable connection. Push-message methods insert, mark read, query and clear rows. Banner
 * methods insert and query rows and replace the whole set in one transaction. Card methods insert,
 * update, query and delete rows by card number. saveCard decides between insert and update from a
 * prior query.
 */
package com.privevia.gtkairrecharge.d;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privevia.gtkairrecharge.bean.BannerModel;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.bean.PushMessageTable;
import com.privevia.gtkairrecharge.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	private static DbManager instance;

	private DbManager(Context context) {
		this.dbHelper = new DatabaseHelper(context);
		// The writable database is opened once here and kept for the life of the singleton.
		this.database = dbHelper.getWritableDatabase();
	}

	/**
	 * Only the first call's context is used; later calls get the same instance whatever context
	 * they pass.
	 */
	public synchronized static DbManager getInstance(Context context) {
		if (instance == null)
			instance = new DbManager(context);
		return instance;
	}

	/**
	 * 消息表插入一条推送消息
	 * 
	 * @param pushMessage
	 */
	public void insertPushMessage(PushMessageTable pushMessage) {
		String sql = "insert into push_message (notification_id, msg_id, title, message, createtime, isread) values (?, ?, ?, ?, ?, ?)";
		database.execSQL(sql, new Object[]
				{pushMessage.getNotificationId(), pushMessage.getMsgId(), pushMessage.getTitle(),
				pushMessage.getMessage(), pushMessage.getCreateTime(), pushMessage.getIsRead()});
	}

	/**
	 * 将信息状态修改为已读
	 * 
	 * @param msgId
	 */
	public void markPushMessageRead(int msgId) {
		// Matches the row's auto-increment id column, not msg_id. Pass the id read back by
		// queryPushMessages.
		String sql = "update push_message set isread=1 where id=" + msgId;
		System.out.println("update =" + sql);
		database.execSQL(sql);
	}

	/**
	 * 查询出所有的推送消息,按照时间降序排列(新消息在前面)
	 * 
	 * @return
	 */
	public List<PushMessageTable> queryAllPushMessages() {
		// -1 for both arguments means no row limit and no read/unread filter.
		return queryPushMessages(-1, -1);
	}

	/**
	 * 查询出最新的一条推送消息
	 * 
	 * @return
	 */
	public PushMessageTable queryFirstPushMessage() {
		// Gets null back when the table is empty, so null is returned instead of calling get(0).
		// Otherwise returns the row with the latest createtime.
		List<PushMessageTable> list = queryPushMessages(1, -1);
		if (list == null)
			return null;
		else
			return list.get(0);
	}

	/**
	 * 查询消息,按照时间降序排列(新消息在前面)
	 * 
	 * @param limit
	 *            -1表示不限制数目
	 * @param isread
	 *            isread=-1表示不筛选，全都查出来
	 * @return
	 */
	private List<PushMessageTable> queryPushMessages(int limit, int isread) {
		List<PushMessageTable> list = null;
		// Only a positive limit adds a clause. For example limit=1 appends "limit 1", while 0 or
		// -1 appends nothing.
		String countText = limit > 0 ? "limit " + limit : "";
		// Only 0 or 1 filters; any other value returns read and unread rows alike. "where 1=1"
		// lets this optional " and ..." text be appended without a special case.
		String readText = (isread == 0 || isread == 1) ? " and isRead=" + isread
				: "";
		Cursor cursor = database
				.rawQuery(
						"select id, notification_id, msg_id, title, message, createtime, isread from push_message"
								+ " where 1=1 "
								+ readText
								+ " order by createtime desc "
								+ countText, null);
		if (cursor != null) {
			try {
				// An empty result leaves list null, so callers must handle null rather than an
				// empty list. A failure while reading prints the error and returns the rows
				// collected so far.
				if (cursor.getCount() > 0) {
					list = new ArrayList<PushMessageTable>();
					while (cursor.moveToNext()) {
						PushMessageTable one = new PushMessageTable();
						one.setId(cursor.getInt(cursor.getColumnIndex("id")));
						one.setNotificationId(cursor.getInt(cursor.getColumnIndex("notification_id")));
						one.setMsgId(cursor.getInt(cursor
								.getColumnIndex("msg_id")));
						one.setTitle(cursor.getString(cursor
								.getColumnIndex("title")));
						one.setMessage(cursor.getString(cursor
								.getColumnIndex("message")));
						// createtime is read back as a long.
						one.setCreateTime(cursor.getLong(cursor
								.getColumnIndex("createtime")));
						one.setIsRead(cursor.getInt(cursor
								.getColumnIndex("isread")));
						list.add(one);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return list;

	}

	/**
	 * 清空消息表
	 */
	public void clearPushMessages() {
		try {
			// If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
			// the delete back.
			database.beginTransaction();
			database.execSQL("delete from push_message");
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 向banner表插入一组广告,一次插入
	 * 
	 * @param banners
	 */
	public void insertBanners(List<BannerModel> banners) {
		// Each banner is a separate insert with no transaction of its own. replaceBanners supplies
		// the enclosing transaction.
		for (BannerModel onebanner : banners) {
			insertBanner(onebanner);
		}
	}

	/**
	 * 向banner表插入一条广告数据
	 * 
	 * @param banner
	 */
	public void insertBanner(BannerModel banner) {
		String strCreate = null;
		String strRead = null;
		// Null dates are stored as empty text. Others are stored as formatted date-time text that
		// queryBanners parses back.
		if (banner.getCreateTime() == null)
			strCreate = "";
		else
			strCreate = DateUtil.formatDateTime(banner.getCreateTime());
		if (banner.getReadTime() == null)
			strRead = "";
		else
			strRead = DateUtil.formatDateTime(banner.getReadTime());
		String sql = "insert into banner (uid, infoType, createtime, author, readTime, title, url, content) values (?, ?, ?, ?, ?, ?, ?, ?)";
		database.execSQL(sql, new Object[]
				{banner.getUid(), banner.getInfoType(), strCreate, banner.getAuthor(), strRead,
				banner.getTitle(), banner.getUrl(), banner.getContent()});
	}

	/**
	 * 查询出数据库中存储的所有广告信息
	 * 
	 * */
	public List<BannerModel> queryBanners() {
		List<BannerModel> list = null;
		// Rows come back ordered by uid. As with push messages, an empty table yields null.
		String sql = "select id, uid, infoType, createTime, author, readTime, title, url, content from banner order by uid";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					list = new ArrayList<BannerModel>();
					while (cursor.moveToNext()) {
						BannerModel table = new BannerModel();
						table.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
						table.setInfoType(cursor.getInt(cursor
								.getColumnIndex("infoType")));
						// Read back from the text insertBanner stores; "" gives null.
						table.setCreateTime(DateUtil.parseDate(cursor.getString(cursor
								.getColumnIndex("createTime")), DateUtil.FORMAT_DATETIME));
						table.setAuthor(cursor.getString(cursor
								.getColumnIndex("author")));
						table.setReadTime(DateUtil.parseDate(cursor.getString(cursor
								.getColumnIndex("readTime")), DateUtil.FORMAT_DATETIME));
						table.setTitle(cursor.getString(cursor
								.getColumnIndex("title")));
						table.setUrl(cursor.getString(cursor
								.getColumnIndex("url")));
						table.setContent(cursor.getString(cursor
								.getColumnIndex("content")));
						list.add(table);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 清空广告表
	 */
	public void clearBanners() {
		database.execSQL("delete from banner");
		// Resetting the AUTOINCREMENT counter makes the next inserted banner get id 1 again.
		database.execSQL("update sqlite_sequence SET seq = 0 where name ='banner';");// 将id重新开始编号
	}

	/**
	 * 替换banner表
	 */
	public void replaceBanners(List<BannerModel> data) {
		try {
			database.beginTransaction();
			// Delete and inserts share one transaction, so an exception in any insert rolls back
			// the delete too and the old banners remain. The exception is only printed.
			clearBanners();
			// 批量插入广告表
			insertBanners(data);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 插入一条卡信息
	 *
	 * @param CardInfoShow c 自定义卡片通用实体类
	 */
	public void insertCard(CardInfoShow c) {
		Log.d("DBManager", "DBManager --> add card");

		try {
			database.beginTransaction();

			// The boolean is stored as 0 or 1; queryCardsByCardNo treats any non-zero value as
			// selected.
			int selected = 0;
			if (c.isSelectedForRecharge()) {
				selected = 1;
			}
			database.execSQL("insert into card (cardNo,cardToken,cardRefreshToken,vehPlate, selected) values (?,?,?,?,?)", new Object[]
					{c.getCardNo(), c.getCardToken(), c.getCardRefreshToken(), c.getVehPlate(), selected});

			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 修改一条卡信息
	 *
	 * @param CardInfoShow  cardInfo 需要更新的卡片信息
	 */
	public void updateCard(CardInfoShow cardInfo) {
		Log.d("DBManager", "DBManager --> update card");

		// Changes only the two tokens, leaving vehPlate and selected as they were. Every row with
		// that card number is updated.
		database.execSQL("update card set cardToken = ?,cardRefreshToken = ? where cardNo = ?", new Object[]
				{cardInfo.getCardToken(), cardInfo.getCardRefreshToken(), cardInfo.getCardNo()});
	}

	/**
	 * 查询一个
	 *
	 * @param cardNo 查询卡号
	 * @return CardInfoShow 自定义卡片通用实体类
	 */
	public CardInfoShow queryCard(String cardNo) {
		List<CardInfoShow> list = queryCardsByCardNo(cardNo);
		// Returns null both when no row matches and when several rows share the card number.
		if ((list == null) || (list.size() != 1)) {
			return null;
		} else {
			return list.get(0);
		}
	}

	/**
	 * 删除卡
	 *
	 * @param cardNo
	 */
	public void deleteCard(String cardNo) {
		try {
			database.beginTransaction();
			database.execSQL("delete from card where cardNo = ?", new String[]{cardNo});
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 根据卡号查询卡信息
	 *
	 * @param cardNo 卡号
	 * @return 自定义卡片通用实体类 CardInfoShow
	 */
	public List<CardInfoShow> queryCardsByCardNo(String cardNo) {
		Log.d("DBManager", "DBManager --> queryCardByCardNo");

		// Unlike the push and banner queries, this returns an empty list rather than null when
		// nothing matches. After a failure it returns the rows read so far.
		List<CardInfoShow> cardList = new ArrayList<CardInfoShow>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(
					"select cardNo, cardToken,cardRefreshToken,vehPlate, selected from card where cardNo = ?",
					new String[]{cardNo});
			while (cursor.moveToNext()) {
				CardInfoShow card = new CardInfoShow();
				card.setCardNo(cursor.getString(cursor.getColumnIndex("cardNo")));
				card.setCardToken(cursor.getString(cursor.getColumnIndex("cardToken")));
				card.setCardRefreshToken(cursor.getString(cursor.getColumnIndex("cardRefreshToken")));
				card.setVehPlate(cursor.getString(cursor.getColumnIndex("vehPlate")));

				if (cursor.getInt(cursor.getColumnIndex("selected")) == 0) {
					card.setSelectedForRecharge(false);
				} else {
					card.setSelectedForRecharge(true);
				}
				cardList.add(card);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return cardList;
	}

    /**
     * 通用保存卡数据方法
     *
     * @param cardNo
     * @param accessToken
     * @param refreshToken
     */
	public void saveCard(String cardNo, String accessToken, String refreshToken) {
        // The list from queryCardsByCardNo is never null, so its size decides. For example, 0 rows
        // leads to an insert and exactly 1 row to an update. With 2 or more rows for the number,
        // another row is inserted.
        List<CardInfoShow> list = queryCardsByCardNo(cardNo);
        // Only card number and tokens are set on the new object, so an insert leaves vehPlate
        // unset.
        CardInfoShow card = new CardInfoShow();
        card.setCardNo(cardNo);
        card.setCardToken(accessToken);
        card.setCardRefreshToken(refreshToken);
        if (list == null || list.size() != 1) {
            insertCard(card);
        } else {
            updateCard(card);
        }
	}
}
