/*
 * Backs a view-scoped JSF page that shows meal ratings for a date range as percentages, a pie
 * chart, a gauge and a line chart, with an Excel export. Both init and search fetch ratings
 * through Facade into ratings. porcem then filters them by the meal and rating checkboxes into
 * ratingsSearch and derives counts, percentage strings and the pie model. note builds the gauge
 * and the line chart from that same filtered list, so porcem must run before note. gerateExcel
 * writes whatever baseSearch holds to a spreadsheet on the server and shows or hides the download
 * link; login, logout and a static message helper sit alongside.
 */
package GUI;

import Business.Facade;

import Charts.Charts_2;

import Enum.FacesMessagesVisualizacao;
import Enum.Permission;

import Exception.CommunicationFailureDataBaseException;
import Exception.NameNullException;
import Exception.PasswordNullException;
import Exception.RefectoryNotCadastredException;
import Exception.UserNullException;

import Filter.Sessao;

import Session.SessionADM;

import Test.Datas;

import URL.URL_2;

import Util.Util_2;

import basicClass.ChartDate;
import basicClass.DistributionCenter;
import basicClass.Rating;
import basicClass.Refectory;
import basicClass.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.primefaces.model.chart.Axis;
import org.primefaces.model.chart.AxisType;
import org.primefaces.model.chart.DateAxis;
import org.primefaces.model.chart.LineChartModel;
import org.primefaces.model.chart.LineChartSeries;
import org.primefaces.model.chart.MeterGaugeChartModel;
import org.primefaces.model.chart.PieChartModel;

/**
 * The view scope keeps filters, dates and chart models alive across the postbacks of one page, so
 * results stay in place between actions.
 */
@ViewScoped
@ManagedBean
public class HomeMB {

	/**
	 * Unfiltered ratings from the last database query; search clears this list before replacing
	 * it.
	 */
	List<Rating> ratings = new ArrayList<Rating>();
	List<DistributionCenter> dcs = new ArrayList<DistributionCenter>();
	List<User> users = new ArrayList<User>();
	List<Refectory> refectorys = new ArrayList<Refectory>();
	/**
	 * Holds "none" or an empty string. gerateExcel sets it, and search resets it to "none" so a
	 * file from an earlier search is not offered.
	 */
	public String visibleDownload = "none";
	/**
	 * Rows written by gerateExcel; after porcem runs it is the same list object as ratingsSearch.
	 */
	List<Rating> baseSearch =  new ArrayList<Rating>();

	Boolean acessUpdate = false;

	public User userLogged = new User();
	DistributionCenter dcSelect = new DistributionCenter();
	User userSelect = new  User();
	Refectory refSelect = new Refectory(); 

	Date dateStart;
	Date dateFinal;
	Date dateRelatory;

	/**
	 * True until getUpdate is first evaluated, which lets that first evaluation skip reloading the
	 * lists init already fetched.
	 */
	Boolean acessPrimary = true;

	/**
	 * Holds "none" or an empty string, set at the end of porcem.
	 */
	String visibleChart = "";
	
	/**
	 * Per-level counts over ratingsSearch, reset and recomputed in porcem. They are doubles so the
	 * percentage division is not integer division.
	 */
	double muitoRuimDouble = 0;
	double ruimDouble = 0;
	double regularDouble = 0;
	double bomDouble = 0;
	double muitoBomDouble = 0;
	
	
	/**
	 * Meal filters used by porcem; a rating passes only if the flag for its meal is true.
	 */
	Boolean cafe = true;
	Boolean almoco = true;
	Boolean janta = true;

	/**
	 * Rating-level filters used by porcem after the meal filters.
	 */
	Boolean bom = true;
	Boolean regular = true;
	Boolean ruim = true;
	Boolean muitoBom = true;
	Boolean muitoRuim = true;

	/**
	 * Percentages of ratingsSearch as text with one decimal and a dot separator, or "0" for an
	 * empty level. porcem parses them back into the pie model.
	 */
	public String Pbom;
	public String Pregular;
	public String Pruim;
	public String PMuitoBom ;
	public String PMuitoRuim;

	/**
	 * Mean computed by Util_2 over ratingsSearch and shown on the gauge.
	 */
	public Double arithmeticMeanForNote = 0.0;

	private PieChartModel pieModel1;

	private MeterGaugeChartModel meterGaugeModel1;

	private LineChartModel lineModel1;
	private LineChartModel lineModel2;

	/**
	 * Ratings that pass both the meal and rating filters. Counts, percentages, the gauge, the line
	 * chart, getRatings and getTotal all read this list.
	 */
	List<Rating> ratingsSearch =  new ArrayList<Rating>();

	/**
	 * Intermediate list of the ratings that pass only the meal filters.
	 */
	List<Rating> ratingsSearchTemporal =  new ArrayList<Rating>();

	/**
	 * Runs once per view. Without the MODULOAVALIACAO permission a redirect is requested and
	 * nothing is loaded.
	 */
	@PostConstruct
	public void init(){
		if(!SessionADM.validarAcesso(Permission.MODULOAVALIACAO)){
			try {
				// The return below ensures nothing is queried for a user who lacks the permission.
				FacesContext.getCurrentInstance().getExternalContext().redirect(URL_2.redirect403);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return;
		}
		try{

			dateStart = Datas.obterTimestampAtual();
			dateFinal = Datas.obterTimestampAtual();
			dateRelatory = Datas.obterTimestampAtual();

			// Narrows the range to the current day, with dateStart at 00:00:00 and dateFinal at
			// 23:59:59.
			dateStart.setHours(0);
			dateStart.setMinutes(0);
			dateStart.setSeconds(0);
			dateFinal.setHours(23);
			dateFinal.setMinutes(59);
			dateFinal.setSeconds(59);

			Facade f = new Facade();
			dcs = f.getAllDC();
			users = f.getAllUser();
			// Empty strings fill the refectory, distribution center and user positions that search
			// fills from the selections.
			ratings = f.searchRating(dateStart, dateFinal,"","","");
			// porcem below reassigns baseSearch to ratingsSearch, so exports use the filtered
			// list.
			baseSearch = ratings;

			try {
				// porcem and note run only if the refectories load. A
				// RefectoryNotCadastredException skips both, which leaves the percentage strings
				// and chart models unset.
				refectorys = f.getRefectory();
				porcem();
				note(dateStart,dateFinal);
			} catch (RefectoryNotCadastredException e) {
				e.printStackTrace();
			}

		}catch(CommunicationFailureDataBaseException e){
			// A database failure leaves any lists not yet loaded at their empty defaults and skips
			// the charts.
			e.printStackTrace();

		}
	}

	/**
	 * Builds an HSSF (.xls) workbook with one header row and one row per rating in baseSearch,
	 * then writes it to the real path of /download/temp. The file is written even when there are
	 * no rows. On an IOException the link is hidden, an error message is added, and the method
	 * returns early.
	 */
	public String gerateExcel(){

		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet("Product");

		sheet.setDefaultColumnWidth(15);
		sheet.setDefaultRowHeight((short)400);

		int rownum = 0;
		int cellnum = 0;
		Cell cell;
		Row row;

		HSSFDataFormat numberFormat = workbook.createDataFormat();

		//Create cells with header style

		CellStyle headerStyle = workbook.createCellStyle();
		headerStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
		headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		headerStyle.setAlignment(CellStyle.ALIGN_CENTER);
		headerStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

		//Create cells with text style

		CellStyle textStyle = workbook.createCellStyle();
		textStyle.setAlignment(CellStyle.ALIGN_CENTER);
		textStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

		//Create cells with number style
		CellStyle numberStyle = workbook.createCellStyle();
		// The "#" format shows the identifier as a whole number with no decimals.
		numberStyle.setDataFormat(numberFormat.getFormat("#"));
		numberStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);

		//Create a header row

		row = sheet.createRow(rownum++);
		// The order of these header columns must match the order of the cells written in the loop
		// below.
		cell = row.createCell(cellnum++);
		cell.setCellStyle(headerStyle);
		cell.setCellValue("Identificação");

		cell = row.createCell(cellnum++);
		cell.setCellStyle(headerStyle);
		cell.setCellValue("Refeitório");

		cell = row.createCell(cellnum++);
		cell.setCellStyle(headerStyle);
		cell.setCellValue("Centro de distribuição");

		cell = row.createCell(cellnum++);
		cell.setCellStyle(headerStyle);
		cell.setCellValue("Data");
		
		cell = row.createCell(cellnum++);
		cell.setCellStyle(headerStyle);
		cell.setCellValue("Avaliação");

		cell = row.createCell(cellnum++);
		cell.setCellStyle(headerStyle);
		cell.setCellValue("Comentário");

		//Inserindo as linhas.

		for (Rating rating : baseSearch) {
			row = sheet.createRow(rownum++);
			// Column index restarts at zero for each data row.
			cellnum= 0;

			cell = row.createCell(cellnum++);
			cell.setCellStyle(numberStyle);
			cell.setCellValue(rating.getRatingId());

			cell = row.createCell(cellnum++);
			cell.setCellStyle(textStyle);
			cell.setCellValue(rating.getRefectory().getName());

			cell = row.createCell(cellnum++);
			cell.setCellStyle(textStyle);
			cell.setCellValue(rating.getDistributionCenter().getName());
			
			cell = row.createCell(cellnum++);
			cell.setCellStyle(textStyle);
			cell.setCellValue(rating.getRegisterDate());
			
			cell = row.createCell(cellnum++);
			cell.setCellStyle(textStyle);
			cell.setCellValue(rating.getRatingAvaliation().getLabel());
			
			

			cell = row.createCell(cellnum++);
			cell.setCellStyle(textStyle);
			// This placeholder text, compared ignoring case, is written as an empty cell so that
			// only real comments appear.
			if("o avaliador não opinou".equalsIgnoreCase(rating.getDescription())) cell.setCellValue("");
			else  cell.setCellValue(rating.getDescription());
		}

		//Write the file

		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();

			ServletContext scontext = (ServletContext) facesContext.getExternalContext().getContext();

			// Resolved against the deployed web application. The workbook is written to that path
			// itself, and FileOutputStream overwrites any earlier export there.
			String arquivo = scontext.getRealPath("/download/temp");
			System.out.println("O diretorio é "+arquivo);

			FileOutputStream out = new FileOutputStream(new File(arquivo));

			// finally closes the stream even if write throws; the IOException then reaches the
			// catch below.
			try {
				workbook.write(out);
			} finally {
				out.close();
			}
			System.out.println("Success!!");
		} catch (IOException e) {
			e.printStackTrace();
			visibleDownload = "none";
			chamaMsg(FacesMessagesVisualizacao.error, "Não foi possível gerar o arquivo.");
			return "";
		}

		// Checked after writing, so a sheet holding only the header is still written when
		// baseSearch is empty.
		if(baseSearch.size()==0){
			visibleDownload = "none";
			chamaMsg(FacesMessagesVisualizacao.error,"Sem dados para geração de arquivo");
		}
		else visibleDownload="";

		return "";
	}

	public String search(){

		// Hides the link until a new export is generated for this search.
		setVisibleDownload("none");

		System.out.println("o café é "+cafe);
		System.out.println(dcSelect.getName());
		System.out.println(userSelect.getName());
		System.out.println(" o ref select é "+refSelect.getName());
		System.out.println("o start é "+dateStart);
		System.out.println(dateFinal);
		System.out.println("cheguei");

		// Clearing first means a failed query leaves ratings empty, so the porcem and note calls
		// below show zeros rather than the previous results.
		ratings.clear();

		try{
			dateRelatory = Datas.obterTimestampAtual();
			Facade f = new Facade();

			// Pushes the chosen end date to 23:59:59 so ratings from that whole day fall in range;
			// dateStart keeps whatever time the view set.
			dateFinal.setHours(23);
			dateFinal.setMinutes(59);
			dateFinal.setSeconds(59);	

			System.out.println(dateFinal);

			// The names of the selected refectory, distribution center and user are passed as text
			// filters.
			ratings = f.searchRating(dateStart,dateFinal,refSelect.getName(),dcSelect.getName(),userSelect.getName());
		}catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
		}

		// Runs even after a database error, recomputing from whatever ratings holds.
		porcem();
		note(dateStart,dateFinal);

		System.out.println("o visible é "+visibleDownload);

		return "";
	}

	public void porcem(){

		// Both lists are cleared and reused rather than replaced, which matters because baseSearch
		// can hold a reference to ratingsSearch.
		ratingsSearchTemporal.clear();
		ratingsSearch.clear();

		muitoRuimDouble = 0;
		ruimDouble = 0;
		regularDouble = 0;
		bomDouble = 0;
		muitoBomDouble = 0;

		// Each enabled meal adds its matches from ratings, compared by enum name ignoring case. A
		// meal type with any other name is never included.
		if(this.cafe == true){
			for (Rating r : ratings) {
				if(r.getTypeMeal().toString().equalsIgnoreCase("CAFEDAMANHA")) {
					ratingsSearchTemporal.add(r);
				}
			}
		}
		if(this.almoco == true){
			for (Rating r : ratings) {
				if(r.getTypeMeal().toString().equalsIgnoreCase("ALMOCO")) {
					ratingsSearchTemporal.add(r);
				}
			}
		}
		if(this.janta ==  true){
			for (Rating r : ratings) {
				if(r.getTypeMeal().toString().equalsIgnoreCase("JANTA")) {
					ratingsSearchTemporal.add(r);
				}
			}
		}

		// One pass over the meal-filtered list per enabled level, so the result is grouped by
		// level rather than kept in query order.
		if(this.ruim == true){
			for (Rating r : ratingsSearchTemporal) {
				if(r.getRatingAvaliation().toString().equalsIgnoreCase("BAD")) ratingsSearch.add(r);
			}
		}
		if(this.regular == true){
			for (Rating r : ratingsSearchTemporal) {
				if(r.getRatingAvaliation().toString().equalsIgnoreCase("NORMAL")) ratingsSearch.add(r);
			}
		}

		// Points baseSearch at the same list object, so the ratings added after this line also
		// reach the export.
		baseSearch = ratingsSearch;

		if(this.bom == true){
			for (Rating r : ratingsSearchTemporal) {
				if(r.getRatingAvaliation().toString().equalsIgnoreCase("GOOD")) ratingsSearch.add(r);
			}
		}
		if(this.muitoBom == true){
			for (Rating r : ratingsSearchTemporal) {
				if(r.getRatingAvaliation().toString().equalsIgnoreCase("PLUSGOOD")) ratingsSearch.add(r);
			}
		}
		if(this.muitoRuim == true){
			for (Rating r : ratingsSearchTemporal) {
				if(r.getRatingAvaliation().toString().equalsIgnoreCase("PLUSBAD")) ratingsSearch.add(r);
			}
		}

		// tam is the filtered total. A division below only happens when its count is nonzero,
		// which implies tam is at least 1, so there is no division by zero.
		int tam = ratingsSearch.size();


		// Counting uses case-sensitive equals, unlike the case-insensitive filters above.
		for (Rating r : ratingsSearch) {
			if(r.getRatingAvaliation().toString().equals("BAD")) ruimDouble += 1;
			if(r.getRatingAvaliation().toString().equals("NORMAL")) regularDouble +=1;
			if(r.getRatingAvaliation().toString().equals("GOOD")) bomDouble += 1; 
			if(r.getRatingAvaliation().toString().equals("PLUSGOOD")) muitoBomDouble += 1;
			if(r.getRatingAvaliation().toString().equals("PLUSBAD")) muitoRuimDouble += 1;
		}

		if(ruimDouble == 0) Pruim = "0";
		else {
			// Example: 3 BAD ratings among 8 filtered ratings gives (3/8)*100 = 37.5, formatted as
			// "37.5".
			Double dRuim = (ruimDouble/tam) *100; 
			Pruim =  String.format("%.1f", dRuim);
		}
		if(regularDouble == 0) Pregular = "0";
		else {
			Double dNormal =  (regularDouble/tam) *100; 
			Pregular = String.format("%.1f", dNormal);
		}
		if(bomDouble == 0) Pbom = "0";
		else {
			Double dBom =  (bomDouble/tam) *100; 
			Pbom = String.format("%.1f", dBom);
		}
		if(muitoBomDouble == 0) PMuitoBom = "0";
		else {
			Double dMuitoBom =  (muitoBomDouble/tam) *100; 
			PMuitoBom = String.format("%.1f", dMuitoBom);
		}
		if(muitoRuimDouble == 0) PMuitoRuim = "0";
		else {
			Double dMuitoRuim =  (muitoRuimDouble/tam) *100; 
			PMuitoRuim = String.format("%.1f", dMuitoRuim);
		}



		// String.format uses the default locale, which can give a comma separator such as "37,5".
		// Swapping it for a dot lets Double.valueOf parse the values below.
		Pruim = Pruim.replaceAll(",",".");
		Pregular = Pregular.replaceAll(",",".");
		Pbom = Pbom.replaceAll(",",".");
		PMuitoBom = PMuitoBom.replaceAll(",",".");
		PMuitoRuim = PMuitoRuim.replaceAll(",",".");


		// A new model is built on each call, so earlier slices never carry over.
		pieModel1 = new PieChartModel();
		pieModel1.set("Bom", Double.valueOf(Pbom));
		pieModel1.set("Regular", Double.valueOf(Pregular));
		pieModel1.set("Ruim", Double.valueOf(Pruim));
		pieModel1.set("Muito Bom",Double.valueOf(PMuitoBom));
		pieModel1.set("Muito Ruim", Double.valueOf(PMuitoRuim));

		pieModel1.setLegendPosition("e");
		pieModel1.setDiameter(150);
		pieModel1.setShowDataLabels(true);

		// Hides the pie when one level holds every rating (4 GOOD out of 4 formats as "100.0"), or
		// when every level is "0", as when no rating passes the filters.
		if(Pbom.equalsIgnoreCase("100.0") || Pregular.equalsIgnoreCase("100.0") || Pruim.equalsIgnoreCase("100.0") || PMuitoBom.equalsIgnoreCase("100.0")
				|| PMuitoRuim.equalsIgnoreCase("100.0")) visibleChart = "none";
		else if(Pbom.equalsIgnoreCase("0") && Pregular.equalsIgnoreCase("0") && Pruim.equalsIgnoreCase("0") && PMuitoBom.equalsIgnoreCase("0")
				&& PMuitoRuim.equalsIgnoreCase("0")) visibleChart = "none";
		else visibleChart = "";
	}
	/**
	 * Builds the gauge and line chart from ratingsSearch, so it must be called after porcem. The
	 * dates only bound the line chart's x axis and its daily points.
	 */
	public void note(Date dateInit, Date dateFinish){
		// Util_2 processes the list first, and the mean is taken from the same list afterwards.
		Util_2.setNoteForRating(ratingsSearch);
		this.arithmeticMeanForNote = Util_2.arithmeticMeanForNote(ratingsSearch);
		createMeterGaugeModels(arithmeticMeanForNote);
		createLineModels(dateInit,dateFinish);
	}

	/**
	 * The y axis is fixed at 0 to 10, the same top value as the gauge's last interval. The x axis
	 * is replaced by a DateAxis bounded by the same dates passed to initLinearModel.
	 */
	private void createLineModels(Date dateInit, Date dateFinish) {
		lineModel1 = initLinearModel(dateInit,dateFinish);
		lineModel1.setTitle("Evolução das notas");
		lineModel1.setLegendPosition("e");
		Axis yAxis = lineModel1.getAxis(AxisType.Y);
		yAxis.setMin(0);
		yAxis.setMax(10);

		lineModel1.setAnimate(true);
		lineModel1.setZoom(true);
		lineModel1.getAxis(AxisType.Y).setLabel("Valores");

		DateAxis axis = new DateAxis("Dates");
		// Tilts the date labels so they can sit close together without overlapping.
		axis.setTickAngle(-50);

		axis.setMax(Datas.formatarDataChart(dateFinish));
		axis.setMin(Datas.formatarDataChart(dateInit));
		axis.setTickFormat("%b %#d, %y");

		lineModel1.getAxes().put(AxisType.X, axis);	
	}

	/**
	 * Produces one series of per-day values that Charts_2 derives from ratingsSearch. If Charts_2
	 * throws CloneNotSupportedException, charts stays empty and the model holds an empty series.
	 */
	private LineChartModel initLinearModel(Date dateInit, Date dateFinal) {
		LineChartModel model = new LineChartModel();
		LineChartSeries series1 = new LineChartSeries();
		series1.setLabel("Series 1");

		List<ChartDate> charts = new ArrayList<ChartDate>();

		try {
			charts = Charts_2.getChartLineForRatingForDay(ratingsSearch, dateInit, dateFinal);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		for (ChartDate c : charts) {
			// Each x key uses the same Datas.formatarDataChart formatting as the axis bounds, so
			// points line up between min and max.
			series1.set(Datas.formatarDataChart(c.getData()),c.getCont());
			System.out.println("Dia:"+c.getData().getDay());
			System.out.println("cont:"+c.getCont());
		}
		model.addSeries(series1);
		return model;
	}

	/**
	 * Five gauge bands end at 2, 4, 6, 8 and 10; a mean of 7.3 falls in the band from 6 to 8. The
	 * double-brace form fills an anonymous ArrayList subclass in its initializer.
	 */
	private MeterGaugeChartModel initMeterGaugeModel(Double arithmeticMeanForNote) {
		List<Number> intervals = new ArrayList<Number>(){
			{
				add(2);
				add(4);
				add(6);
				add(8);
				add(10);
			}
		};
		return new MeterGaugeChartModel(arithmeticMeanForNote, intervals);
	}

	private void createMeterGaugeModels(Double arithmeticMeanForNote) {
		meterGaugeModel1 = initMeterGaugeModel(arithmeticMeanForNote);
		meterGaugeModel1.setGaugeLabel("Nota");
	}

	/**
	 * Returns the filtered list, not the ratings field that setRatings writes, so a table bound
	 * here shows what the charts count.
	 */
	public List<Rating> getRatings() {
		return this.ratingsSearch;
	}

	/**
	 * Count of filtered ratings as text.
	 */
	public String getTotal(){
		return String.valueOf(this.ratingsSearch.size());
	}

	/**
	 * Name and password come from userLogged as bound by the form. On success the returned user
	 * replaces userLogged and the outcome redirects to home. Each failure adds a message and
	 * returns an empty outcome.
	 */
	public String login(){
		try {
			Facade f = new Facade();
			try {
				userLogged = f.loginManaged(this.userLogged.getName(), this.userLogged.getPassword());
				System.out.println("o user lo é "+userLogged);
				return "home.xhtml?faces-redirect=true";
			} catch (NameNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error,"Informe o nome.");
				return "";
			} catch (PasswordNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error,"Informe a senha.");
				return "";
			} catch (UserNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error,"Os dados informados não conferem.");
				return "";
			}
		} catch (CommunicationFailureDataBaseException e2) {
			chamaMsg(FacesMessagesVisualizacao.error,"Houve um erro de comunicação com o banco de dados, contate o administrador.");
			return ""; 
		}
	}

	public String logoutMB(){
		// Clears the bean's user before Sessao ends the session, then redirects to login.
		userLogged = null;
		Sessao.getInstance().encerrarSessao();
		return "login.xhtml?faces-redirect=true";
	}

	public void setRatings(List<Rating> ratings) {
		this.ratings = ratings;
	}

	public List<DistributionCenter> getDcs() {
		return dcs;
	}

	public void setDcs(List<DistributionCenter> dcs) {
		this.dcs = dcs;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	public List<Refectory> getRefectorys() {
		return refectorys;
	}

	public void setRefectorys(List<Refectory> refectorys) {
		this.refectorys = refectorys;
	}



	public DistributionCenter getDcSelect() {
		return dcSelect;
	}

	public void setDcSelect(DistributionCenter dcSelect) {
		this.dcSelect = dcSelect;
	}

	public User getUserSelect() {
		return userSelect;
	}

	public void setUserSelect(User userSelect) {
		this.userSelect = userSelect;
	}

	public Refectory getRefSelect() {
		return refSelect;
	}

	public void setRefSelect(Refectory refSelect) {
		this.refSelect = refSelect;
	}

	/**
	 * Start date formatted for display.
	 */
	public String getDateStartHome() {
		return Datas.formatarDataCompletaNotPrecision(getDateStart());
	}

	public String getDateFinalHome() {
		return Datas.formatarDataCompletaNotPrecision(getDateFinal());
	}

	public Date getDateStart() {
		return dateStart;
	}

	public void setDateStart(Date dateStart) {
		this.dateStart = dateStart;
	}

	public Date getDateFinal() {
		return dateFinal;
	}

	public void setDateFinal(Date dateFinal) {
		this.dateFinal = dateFinal;
	}

	public Boolean getCafe() {
		return cafe;
	}

	public void setCafe(Boolean cafe) {
		this.cafe = cafe;
	}

	public Boolean getAlmoco() {
		return almoco;
	}

	public void setAlmoco(Boolean almoco) {
		this.almoco = almoco;
	}

	public Boolean getJanta() {
		return janta;
	}

	public void setJanta(Boolean janta) {
		this.janta = janta;
	}

	public Boolean getBom() {
		return bom;
	}

	public void setBom(Boolean bom) {
		this.bom = bom;
	}

	public Boolean getRegular() {
		return regular;
	}

	public void setRegular(Boolean regular) {
		this.regular = regular;
	}

	public Boolean getMuitoBom() {
		return muitoBom;
	}

	public void setMuitoBom(Boolean muitoBom) {
		this.muitoBom = muitoBom;
	}

	public Boolean getMuitoRuim() {
		return muitoRuim;
	}

	public void setMuitoRuim(Boolean muitoRuim) {
		this.muitoRuim = muitoRuim;
	}

	public Boolean getRuim() {
		return ruim;
	}

	public void setRuim(Boolean ruim) {
		this.ruim = ruim;
	}

	public String getPMuitoBom() {
		return PMuitoBom;
	}

	public void setPMuitoBom(String pMuitoBom) {
		PMuitoBom = pMuitoBom;
	}

	public String getPMuitoRuim() {
		return PMuitoRuim;
	}

	public void setPMuitoRuim(String pMuitoRuim) {
		PMuitoRuim = pMuitoRuim;
	}

	public String getPbom() {
		return Pbom;
	}

	public void setPbom(String pbom) {
		Pbom = pbom;
	}

	public String getPregular() {
		return Pregular;
	}

	public void setPregular(String pregular) {
		Pregular = pregular;
	}

	public String getPruim() {
		return Pruim;
	}

	public void setPruim(String pruim) {
		Pruim = pruim;
	}

	/**
	 * Time of the last init or search, formatted for display.
	 */
	public String getDateRelatory() {
		return Datas.formatarDataCompleta(dateRelatory);
	}

	public void setDateRelatory(Date dateRelatory) {
		this.dateRelatory = dateRelatory;
	}

	public User getUserLogged() {
		return userLogged;
	}

	public void setUserLogged(User userLogged) {
		this.userLogged = userLogged;
	}

	public PieChartModel getPieModel1() {
		return pieModel1;
	}

	public void setPieModel1(PieChartModel pieModel1) {
		this.pieModel1 = pieModel1;
	}

	/**
	 * Counts are whole numbers stored as doubles, so the cast to int loses nothing.
	 */
	public int getMuitoRuimDouble() {
		return (int)muitoRuimDouble;
	}

	public void setMuitoRuimDouble(double muitoRuimDouble) {
		this.muitoRuimDouble = muitoRuimDouble;
	}

	public int getMuitoBomDouble() {
		return (int)muitoBomDouble;
	}

	public void setMuitoBomDouble(double muitoBomDouble) {
		this.muitoBomDouble = muitoBomDouble;
	}

	public int getRuimDouble() {
		return (int)ruimDouble;
	}

	public void setRuimDouble(Double ruimDouble) {
		this.ruimDouble = ruimDouble;
	}

	public int getRegularDouble() {
		return (int)regularDouble;
	}

	public void setRegularDouble(Double regularDouble) {
		this.regularDouble = regularDouble;
	}

	public int getBomDouble() {
		return (int)bomDouble;
	}

	public void setBomDouble(Double bomDouble) {
		this.bomDouble = bomDouble;
	}

	public String getVisibleChart() {
		return visibleChart;
	}

	public void setVisibleChart(String visibleChart) {
		this.visibleChart = visibleChart;
	}

	public Double getArithmeticMeanForNote() {
		return arithmeticMeanForNote;
	}

	public void setArithmeticMeanForNote(Double arithmeticMeanForNote) {
		this.arithmeticMeanForNote = arithmeticMeanForNote;
	}

	/**
	 * A getter with side effects: every evaluation after the first reloads distribution centers,
	 * users and refectories from the database. Errors are only printed, leaving the lists as they
	 * were, and the result is always an empty string.
	 */
	public String getUpdate(){
		if(!acessPrimary){
			System.out.println("Update");
			try {
				Facade f = new Facade();
				dcs = f.getAllDC();
				users = f.getAllUser();
				try {
					refectorys = f.getRefectory();
				} catch (RefectoryNotCadastredException e) {
					e.printStackTrace();
				}
			} catch (CommunicationFailureDataBaseException e1) {
				e1.printStackTrace();
			}

		}	
		acessPrimary = false;

		return "";
	}

	public String getVisibleDownload() {
		return visibleDownload;
	}

	public void setVisibleDownload(String visibleDownload) {
		this.visibleDownload = visibleDownload;
	}

	public LineChartModel getLineModel1() {
		return lineModel1;
	}

	public void setLineModel1(LineChartModel lineModel1) {
		this.lineModel1 = lineModel1;
	}

	public LineChartModel getLineModel2() {
		return lineModel2;
	}

	public void setLineModel2(LineChartModel lineModel2) {
		this.lineModel2 = lineModel2;
	}

	/**
	 * Adds a global message (null client id) whose severity follows fmv, with an empty detail. A
	 * null fmv or any value other than the four checked adds nothing.
	 */
	public static void chamaMsg(FacesMessagesVisualizacao fmv, String msg){
		if(fmv==FacesMessagesVisualizacao.error){
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR,msg,"");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		if(fmv==FacesMessagesVisualizacao.fatal){
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL,msg,"");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		if(fmv==FacesMessagesVisualizacao.warning){
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN,msg,"");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		if(fmv==FacesMessagesVisualizacao.info){
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO,msg,"");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
	}

	public MeterGaugeChartModel getMeterGaugeModel1() {
		return meterGaugeModel1;
	}

	public void setMeterGaugeModel1(MeterGaugeChartModel meterGaugeModel1) {
		this.meterGaugeModel1 = meterGaugeModel1;
	}

}
