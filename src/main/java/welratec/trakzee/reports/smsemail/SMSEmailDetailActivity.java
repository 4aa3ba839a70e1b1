/*
 * Shows the SMS and email detail report for one vehicle by overriding the shared table activity's
 * hooks for titles, column headers, adapter, table and report identifiers. readIntentExtras copies
 * the vehicle id, vehicle number, date range and date position from the launching intent into the
 * base class. loadData sends exactly those values to the presenter, so the request is only as
 * complete as the extras were. Row taps do nothing.
 */
package welratec.trakzee.reports.smsemail;

import adapters.SMSEmailDetailAdapter;

import androidx.core.content.ContextCompat;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import tables.SMSEmailDetailTable;

import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.SMSEmailDetailModel;
import welratec.trakzee.models.SMSEmailSummayModel;

public final class SMSEmailDetailActivity extends BaseTableActivity<SMSEmailDetailModel> {
   @Override
   public String getReportTitle() {
      String string = this.getString(R.string.sms_email_detail);
      // The check throws a NullPointerException if the lookup gives null, so the base class always
      // receives a non-null title.
      Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sms_email_detail)");
      return string;
   }

   @Override
   public String getSubtitle() {
      // Set from the summary item's object number in readIntentExtras; getHeaderTitle shows the
      // same value.
      return this.getVehicleNo();
   }

   @Override
   public String getHeaderTitle() {
      return this.getVehicleNo();
   }

   @Override
   public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
      Intrinsics.checkNotNullParameter(headers, "headers");
      // The null check rejects a null header list before the model's companion turns the headers
      // into column titles.
      return SMSEmailDetailModel.Companion.getTitleItems(this, headers);
   }

   @Override
   public SMSEmailDetailAdapter createAdapter() {
      return new SMSEmailDetailAdapter(this);
   }

   @Override
   public String getReportKey() {
      return "sms_email_detail";
   }

   @Override
   public void onItemClick(SMSEmailDetailModel item) {
   }

   @Override
   public String getCornerText() {
      String string = this.getString(R.string.master_alert_type);
      Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.master_alert_type)");
      return string;
   }

   @Override
   public ReportTable<SMSEmailDetailModel> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
      Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
      Intrinsics.checkNotNullParameter(titleItems, "titleItems");
      Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
      Intrinsics.checkNotNullParameter(cornerText, "cornerText");
      // Uses the report-specific table subclass, passing every argument through unchanged after
      // the null checks.
      return new SMSEmailDetailTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
   }

   @Override
   public String getReportCode() {
      return "1245";
   }

   @Override
   public String getReportId() {
      return "1244";
   }

   @Override
   public String getReportType() {
      return "Detail";
   }

   @Override
   public void loadData() {
      // The vehicle id and date range all come from readIntentExtras, so a missing extra requests data
      // with the defaults set there.
      this.getPresenter().loadSmsEmailDetail(this.getVehicleId(), this.getFromCalendar(), this.getToCalendar(), this.getDatePosition());
   }

   @Override
   public void readIntentExtras() {
      // The summary row travels under the key travelSummaryData; the cast below throws
      // ClassCastException if that extra holds any other Serializable type.
      Serializable serializableExtra = this.getIntent().getSerializableExtra("travelSummaryData");
      if (serializableExtra != null) {
         SMSEmailSummayModel item = (SMSEmailSummayModel) serializableExtra;
         this.setVehicleId(item.getVehicleId());
         this.setVehicleNo(item.getObjectNumber());
         // A missing from or to extra becomes 0L, the epoch start, not the current time.
         this.getFromCalendar().setTimeInMillis(this.getIntent().getLongExtra("from", 0L));
         this.getToCalendar().setTimeInMillis(this.getIntent().getLongExtra("to", 0L));
         this.setDatePosition(this.getIntent().getIntExtra("datePosition", 1));
      }

      // Runs even when the extra is absent, so the vertical header colour is set on every call.
      this.getBinding().reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(this, R.color.colorThemeFont));
   }

   @Override
   public Pair<Integer, Integer> getShimmerConfig() {
      // Pairs the placeholder card layout with a count of 6.
      return new Pair(R.layout.lay_smsemail_detail_card_shimmer_item, 6);
   }
}
