/*
 * Carries out operations on group timeline items and reports each outcome through
 * OperationCallback, returning the list position and option code the caller passed in. Reporting
 * builds a report bean for the item's type and opens a web page. Pinning, deleting, removing and
 * essence marking are network requests whose responses become onSuccess or onError, and a failed
 * request reports code -1. Only a successful pin request also notifies the
 * OperationCompleteListener. The constructor takes that listener by casting the context, so the
 * context must implement it.
 */
package com.solrino.group.groupdetail.dynamic.operation;

import android.content.Context;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.dynamic.ReportUtils;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.common.utils.RouteUtils;
import com.solrino.group.network.GroupRequestManager;
import app.appinit.AppConfig;
import app.network.ApiClient;

public class DynamicOperator {

  private Context context;
  private String groupId;
  /**
   * Taken from the context in the constructor. It is notified only by setTopStatus.
   */
  private OperationCompleteListener listener;

  public DynamicOperator(Context context, String groupId) {
    this.context = context;
    this.groupId = groupId;
    // Throws ClassCastException when the context does not implement OperationCompleteListener.
    this.listener = (OperationCompleteListener) context;
  }

  /**
   * 举报
   */
  public void reportItem(TimelineItemResp timelineItemResp) {
    // Item types not handled below, or a missing payload, leave the bean null, and nothing opens.
    if (timelineItemResp == null) {
      return;
    }
    DataReportBean dataReportBean = null;
    switch (timelineItemResp.getItemType()) {
      // The video types share one report built from the owner id and the video id.
      case 4:
      case 107:
      case 12:
      case 13:
        DataHomeVideoContent videoResp = timelineItemResp.getVideoResp();
        if (videoResp != null) {
          dataReportBean = ReportUtils.buildPublisherReport(videoResp.getOwnerId(),
                  videoResp.getId());
        }
        break;
      case 1:
        if (timelineItemResp.getRoomResp() != null) {
          dataReportBean = ReportUtils.buildBasicReport(timelineItemResp
                  .getRoomResp()
                  .getUid(), timelineItemResp.getRoomResp().getRoomId());
        }
        break;
      case 8:
        DataNovelDetailWithUserInfo novelResp = timelineItemResp.getNovelResp();
        if (novelResp != null) {
          // A whole novel is reported with chapter id 0 and type 8. Type 23 below sends the real
          // chapter id and the chapter's novel.
          dataReportBean = ReportUtils.buildSubReport(novelResp.getUid(),
                  novelResp.getNovelId(),
                  0,
                  8);
        }
        break;
      case 23:
        ChaptersBean chapterResp = timelineItemResp.getChapterResp();
        novelResp = chapterResp != null ? chapterResp.getNovelResp() : null;
        if (novelResp != null) {
          dataReportBean = ReportUtils.buildSubReport(novelResp.getUid(),
                  novelResp.getNovelId(),
                  chapterResp.getChapterId(),
                  23);
        }
        break;
      case 54:
        DataChatRoomResp chatRoomResp = timelineItemResp.getChatRoomResp();
        if (chatRoomResp != null) {
          // Chat room, image-text and audio reports all use the item's author uid, the payload id
          // and the item type.
          dataReportBean = ReportUtils.buildReport(timelineItemResp.getAuthorUid(),
                  chatRoomResp.getId(),
                  54);
        }
        break;
      case 38:
        DataImgTxtResp dataImgTxtResp = timelineItemResp.getImgTxtResp();
        if (dataImgTxtResp != null) {
          dataReportBean = ReportUtils.buildReport(timelineItemResp.getAuthorUid(),
                  dataImgTxtResp.getId(),
                  38);
        }
        break;
      case 37:
        DataAudioResp dataAudioResp = timelineItemResp.getAudioResp();
        if (dataAudioResp != null) {
          dataReportBean = ReportUtils.buildReport(timelineItemResp.getAuthorUid(),
                  dataAudioResp.getId(),
                  37);
        }
        break;
    }

    if (dataReportBean != null) {
      // The debug flag picks the host, and the bean's parameters are appended to the URL.
      String url = AppConfig.isDebug() ? "http://test.app.example/forapp/reportMan"
              : "https://app.example/forapp/reportMan";
      url += dataReportBean.generateParams();
      RouteUtils.openUrl(context, url);
    }
  }

  /**
   * 置顶或取消置顶
   *
   * @param operationCallback 置顶回调接口
   * @param bizType           业务类型
   * @param contentId         作品Id
   * @param itemType          作品类型
   * @param topReason         置顶理由
   * @param cancelTopFlag     置顶操作标志
   * @param position          操作对象所在列表的索引
   * @param positionOption    操作类型
   */
  public void setTopStatus(final OperationCallback operationCallback, int bizType, long contentId,
                           int itemType, int bizSubType, String topReason, int cancelTopFlag,
                           int position, int positionOption) {
    // The server answers code 138 with a normal response. isCustomErrorCode claims that code so
    // onSuccess can turn it into an error.
    GroupRequestManager.getInstance()
                       .updateGroupStatus(groupId, bizType, contentId, itemType, bizSubType, topReason,
                                          cancelTopFlag,
                                          new ApiResponseCallback<ResponseNoData>() {
                                            @Override
                                            public void onFailure2(Throwable throwable) {
                                              if (operationCallback != null) {
                                                operationCallback.onError(position, -1,positionOption);
                                              }
                                            }

                                            @Override
                                            public boolean isCustomErrorCode(int code, String errMsg) {
                                              if (code == 138) {
                                                return true;
                                              }
                                              return super.isCustomErrorCode(code, errMsg);
                                            }

                                            @Override
                                            public void onSuccess(ResponseNoData response) {
                                              // A null response or header ends the call with no
                                              // callback at all.
                                              if (response == null) {
                                                return;
                                              }
                                              BaseHeader header = response.getBaseHeader();
                                              if (header == null) {
                                                return;
                                              }
                                              if (operationCallback != null) {
                                                // Example: header code 138 gives onError(position,
                                                // 138, option). The complete listener is then
                                                // skipped because of the early return.
                                                if (header.getCode() == 138) {
                                                  operationCallback.onError(position,
                                                          header.getCode(),positionOption);
                                                  return;
                                                }
                                                operationCallback.onSuccess(position,positionOption);
                                              }
                                              // Runs even when operationCallback is null, so the
                                              // screen still gets onComplete.
                                              if (listener != null) {
                                                listener.onComplete(positionOption);
                                              }

                                            }
                                          });
  }

  /**
   * 删除
   * @param operationCallback
   * @param contentId
   * @param contentType
   * @param position          操作对象所在列表的索引
   * @param positionOption    操作类型
   */
  public void deleteItem(final OperationCallback operationCallback, long contentId, final int contentType,
                           int position,int positionOption) {
    // The caller gets onSuccess only when response.isSuccess() is true, and onError otherwise.
    ApiClient.getInstance().deleteDynamic(contentId, contentType, groupId, new ApiResponseCallback<ResponseNoData>() {
      @Override
      public void onFailure2(Throwable throwable) {
        if (operationCallback != null) {
          operationCallback.onError(position, -1, positionOption);
        }
      }

      @Override
      public void onSuccess(ResponseNoData response) {
        if (null != response && response.isSuccess()) {
          if (operationCallback != null) {
            operationCallback.onSuccess(position,positionOption);
          }
        } else if (operationCallback != null) {
          operationCallback.onError(position, -1, positionOption);
        }
      }
    });
  }

  /**
   * 从社区列表移除
   * @param operationCallback
   * @param bizType           业务类型
   * @param extra             操作标志
   * @param status
   * @param contentId         作品ID
   * @param sourceType
   * @param position          操作对象所在列表的索引
   * @param positionOption    操作类型
   */
  public void removeFromList(final OperationCallback operationCallback, int bizType, final int extra, int status, long contentId,
                         int sourceType,final int position, final int positionOption) {
    // Code 139 is claimed as a custom error code. Any non-null response counts as success, and a
    // null response produces no callback.
    GroupRequestManager.getInstance().getGroupMemberList(groupId, extra, bizType, status, contentId, sourceType, new ApiResponseCallback<ResponseNoData>() {
      @Override
      public boolean isCustomErrorCode(int code, String errMsg) {
        if (code == 139) {
          return true;
        }
        return super.isCustomErrorCode(code, errMsg);
      }

      @Override
      public void onSuccess(ResponseNoData response) {
        if(null != response){
          if (operationCallback != null) {
            operationCallback.onSuccess(position, positionOption);
          }
        }
      }

      @Override
      public void onFailure2(Throwable throwable) {
        if(operationCallback != null){
          operationCallback.onError(position, -1, positionOption);
        }
      }
    });
  }

  /**
   * 加精或取消加精
   * @param operationCallback
   * @param bizType           业务类型
   * @param contentId         作品id
   * @param bizSubType        作品类型
   * @param extra             操作标志
   * @param position          操作对象所在列表的索引
   * @param positionOption    操作类型
   */
  public void setEssence(final OperationCallback operationCallback, long bizType, long contentId, final int bizSubType, final int extra, final int position, final int positionOption) {
    // Any non-null response counts as success. The failure handler reports onError.
    GroupRequestManager.getInstance().getGroupMemberCount(groupId, bizType, contentId, bizSubType, extra, new ApiResponseCallback<ResponseNoData>() {
              @Override
              public void onFailure2(Throwable throwable) {
                if(operationCallback != null){
                  operationCallback.onError(position, -1, positionOption);
                }
              }

              @Override
              public void onSuccess(ResponseNoData response) {
                if(null != response){
                  if(operationCallback != null){
                    operationCallback.onSuccess(position, positionOption);
                  }
                }
              }
    });
  }

}
