/*
 * Shows a device report in three swipeable tabs: a list of every sensor the SensorManager reports
 * plus whether a GPS provider exists, a phone summary built from Build fields and Linux files
 * under /proc and /sys, and live readings from up to thirteen default sensors. onCreate builds the
 * sensor and phone text once and creates thirteen reading views, whose array index equals the
 * Android sensor type constant minus one. onResume registers a listener for each of those sensors
 * that exists, onPause removes them all, and onSensorChanged writes readings only while the third
 * tab is showing. A Timer posts the updater Runnable to the main-thread Handler every second until
 * onDestroy cancels it.
 */
package com.jalrino.sensorcheck;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own sensor listener and gesture listener: the GestureDetector built in
 * onCreate calls back into onFling and the other gesture methods, and onResume registers this
 * activity with the SensorManager.
 */
public class SensorCheck extends TabActivity implements SensorEventListener, GestureDetector.OnGestureListener {
	 /**
	  * Set in onCreate; onResume and onPause both rely on onCreate having run first.
	  */
	 SensorManager sensorManager;
	 GestureDetector gestureDetector;//swipe
	 private TabHost tabHost;//tab
	 
	 private TextView sensorText;
	 private TextView pText;
	 private TextView cPuRamText;

	 private AlertDialog.Builder dialogBuilder;
	 private AlertDialog dialog;

	 /**
	  * Both report strings start empty and grow by concatenation in onCreate, so the first append
	  * yields just the appended text.
	  */
	 String sensorInfo = "";
	 String phoneInfo = "";

	 /**
	  * Label prefixes of the form "name:\n", filled in onCreate; onResume prepends them to
	  * placeholders and onSensorChanged prepends them to readings, so both are null until onCreate
	  * runs.
	  */
	 String gyrLab; 
	 String accLab; 
	 String oriLab; 
	 String ligLab;
	 String preLab;
	 String temLab;
	 String poxLab;
	 String magLab;
	 String humLab;
	 String gavLab;
	 String linAcLa;
	 String roVLab;
	 
	 /**
	  * One slot per sensor type constant 1 through 13; slot i always shows type i+1, both in
	  * onResume and in onSensorChanged.
	  */
	 private final int siZ = 13;
	 private TextView[] sensorLabels = new TextView[siZ];//tablo sensor sayısı kadar
	 /**
	  * The timer runs on its own thread and only posts updater; the handler is created while the
	  * activity is constructed, so it is bound to that thread's looper and runs updater there.
	  */
	 private Timer timer = new Timer();
	 final Handler handler = new Handler();
	 final Runnable updater = new SensorCheckTask(this);

	 /**
	  * Maps a sensor type constant to a localized name for the sensor list; types not listed keep
	  * "Unknown". The old TYPE_TEMPERATURE and TYPE_AMBIENT_TEMPERATURE share one string.
	  */
	 private String getSensorLabel(int type) {//For Sensor Type info
		 String sensorType="Unknown";
		 switch (type) {
		 	case Sensor.TYPE_ACCELEROMETER:
		 		sensorType = getString(R.string.accSen);
		 		break;
			 case Sensor.TYPE_MAGNETIC_FIELD:
				 sensorType = getString(R.string.magSen);
				 break;
	    	 case Sensor.TYPE_ORIENTATION:
				 sensorType = getString(R.string.oriSen);
				 break;
	    	 case Sensor.TYPE_GYROSCOPE:
				 sensorType = getString(R.string.gyrSen);
				 break;
			 case Sensor.TYPE_LIGHT:
				 sensorType = getString(R.string.ligSen);
	    		break;
			 case Sensor.TYPE_PRESSURE:
				 sensorType = getString(R.string.preSen);
	    		break;
			 case Sensor.TYPE_TEMPERATURE:
				 sensorType = getString(R.string.temSen);
				 break;
			 case Sensor.TYPE_PROXIMITY:
				 sensorType = getString(R.string.poxSen);
				 break;
			 case Sensor.TYPE_GRAVITY:
				 sensorType = getString(R.string.gavSen);
				 break;
			 case Sensor.TYPE_LINEAR_ACCELERATION:
				 sensorType = getString(R.string.linAccSen);
					 break;
			 case Sensor.TYPE_ROTATION_VECTOR:
				 sensorType = getString(R.string.roVSen);
					 break;
			 case Sensor.TYPE_RELATIVE_HUMIDITY:
				 sensorType = getString(R.string.humSen);
					 break;
			 case Sensor.TYPE_AMBIENT_TEMPERATURE:
				 sensorType = getString(R.string.temSen);
					 break;
	     }
	     return sensorType;
	 }

	 /**
	  * The "#.##" pattern rounds to two decimals and drops trailing zeros, so 1.50 prints as 1.5
	  * and 2.0 as 2.
	  */
	 DecimalFormat dF= new DecimalFormat("#.##");//Up to two decimals
	 private String formatSize(long v) {//Human readable size
		 if (v < 1024) return dF.format(v) + " byte";
		 // 63 minus the leading zeros is the index of the highest set bit, and dividing by 10
		 // picks the 1024 power. For 1536 the top bit is 10, so z is 1 and 1536/1024 gives "1.5
		 // KB". For 5,000,000 the top bit is 22, so z is 2 and the result is "4.77 MB". Values
		 // below 1024, negatives included, return early, so the " byte" entry at index 0 is never
		 // reached here.
		 int z = (63-Long.numberOfLeadingZeros(v))/10;
		 String label= new String[] {" byte"," KB"," MB"," GB"," TB", " PB", " EB" }[z];
		 return dF.format((double)v/(1L << (z*10))) + label;
	}

	 /**
	  * getCpuUsage returns a fraction from 0 to 1, which is scaled to a percentage; the call waits
	  * about 200 ms inside getCpuUsage before the text is set.
	  */
	 final void updateCpuUsage() {
	 	String usage = getString(R.string.cpuUsage) + ": " + dF.format(getCpuUsage() * 100) + "\t%" + "\n";
		cPuRamText.setText(usage);
	}

	 /**
	  * The file holds kHz, so dividing by 1,000,000 gives GHz: 1800000 becomes 1.8. Any read or
	  * parse failure leaves result at 0, so the report shows 0GHz.
	  */
	 private double readMaxCpuFreq() {//Cpu MAx Freq
		 double result = 0.0;
		 try {
			 RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
	        	String load = reader.readLine();
	        	reader.close();
	        	result = Double.parseDouble(load);
	        } catch (Exception ignored) {}
	        return result /1000000;
	}

	 /**
	  * Same scaling as readMaxCpuFreq, but for cpu0's current frequency, so the value can differ
	  * between reads; a failure yields 0.
	  */
	 private double readCurrentCpuFreq() {//CPU Current Freq
	     double result = 0.0;
	     try {
	         RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq", "r");
	         String load = reader.readLine();
	         reader.close();
	         result = Double.parseDouble(load);
	     } catch (Exception ignored) {}
	     return result/1000000;//GHz
	}

	 private String getCpuArch() {//For CPU Arch info
		// Only the first three characters of os.arch are compared after upper-casing: "armv7l"
		// gives "ARM". Any prefix other than ARM, MIP or X86 returns an empty string.
		String arch = System.getProperty("os.arch").substring(0,3).toUpperCase();
		String cpuA = "";
		if (arch.equals("ARM")){
			cpuA="ARM";
		}else if (arch.equals("MIP")){
			cpuA="MIPS";
		}else if (arch.equals("X86")){
			cpuA="X86";
		}
		return cpuA;
	}

	 /**
	  * Concatenates every line of /proc/cpuinfo, each followed by a newline. If reading fails
	  * partway, the lines already appended are still returned; if the file cannot be opened, the
	  * result is empty.
	  */
	 private String readCpuInfo() {
		String result = "";
		try {
			RandomAccessFile reader = new RandomAccessFile("/proc/cpuinfo", "r");
			String load = reader.readLine();
			while (load != null) {
				result = result + load + "\n";
				load = reader.readLine();
			}
			reader.close();
		}catch (Exception ignored) {}
		return result;//ekstra bir bilgi
	}

	 /**
	  * Uses only the first line of /proc/meminfo, e.g. "MemTotal: 3891234 kB". Splitting on
	  * whitespace puts the kB count at index 1, and two divisions by 1024 give GB: 3891234 becomes
	  * 3.71GB. Any failure returns the initial "0 GB".
	  */
	 private String getTotalMemory() {//Total Ram Memory
	     String totalMemory = "0 GB";
	     String line;
	     String[] fields;
	     try
	     {
	         BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
	         line = reader.readLine();
	         reader.close();

	         fields = line.split("\\s+");
	         double d = Double.valueOf(fields[1]) / 1024.0 / 1024.0;
	         totalMemory = dF.format(d)+ "GB";
	     }catch (Exception ignored)
	     {
	     }
	     return totalMemory;
	}

	 /**
	  * Reads the aggregate cpu line of /proc/stat twice, 200 ms apart. The line starts "cpu"
	  * followed by two spaces, and splitting on " +" puts user at 1, nice 2, system 3, idle 4,
	  * iowait 5, irq 6 and softirq 7. Busy time is fields 1, 2, 3, 5, 6 and 7, idle is field 4,
	  * and the result is the busy delta over the busy-plus-idle delta. Example: busy 1000 and idle
	  * 4000, then 1050 and 4150, gives 50/200 = 0.25. Any exception returns 0.
	  */
	 private float getCpuUsage() {
		float percent = 0.0f;
		try { 
			RandomAccessFile statR1 = new RandomAccessFile("/proc/stat", "r");// stat dosyasını açıyoruz
            String line = statR1.readLine();//Satırı oku
            
            String[] lineSplit = line.split(" +");

            long totalIdleJiff = Long.parseLong(lineSplit[4]);
            long totalJiff = Long.parseLong(lineSplit[1]) + Long.parseLong(lineSplit[2]) + Long.parseLong(lineSplit[3]) + Long.parseLong(lineSplit[5]) + Long.parseLong(lineSplit[6]) + Long.parseLong(lineSplit[7]);

			try {
                // The pause gives the two samples an interval in which the jiffy counters can
                // advance.
                Thread.sleep(200);//Baskılamak için bekletiyoruz
            } catch (Exception ignored) {}
            
			// Rewinds the same handle so the second readLine returns the first line again, now
			// with updated counters.
			statR1.seek(0);//İşlemi yaprken basa sarıyoruz
            line = statR1.readLine();
            statR1.close();
            
            lineSplit = line.split(" +");//yukaridaki satırlar itenleye tekrar cekiliyor
            
            long totalIdleJiff2 = Long.parseLong(lineSplit[4]);
            long totalUsedJiff = Long.parseLong(lineSplit[1]) + Long.parseLong(lineSplit[2]) + Long.parseLong(lineSplit[3]) + Long.parseLong(lineSplit[5]) + Long.parseLong(lineSplit[6]);
            long totalJiff2 =  Long.parseLong(lineSplit[7]) + totalUsedJiff;
            
            percent = (float)(totalJiff2 - totalJiff)/(float)((totalJiff2 + totalIdleJiff2) - (totalJiff + totalIdleJiff));//yüzde
            
		}catch (Exception ignored) {}
		return percent;
	}
	
	 /**
	  * Counts the entries under /sys/devices/system/cpu that CpuDirFilter accepts. Any exception,
	  * including a NullPointerException when listFiles returns null, reports 1 core.
	  */
	 private int countCpuCores() {//For CPU Cores info
	    	int cores;
	    	try {
	    		cores = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter()).length;
	    	} catch(Exception e) {
	    		cores = 1;
	    	}
	    	return cores;
	}

	 private String getInternalStorage(){//For Internal Storage info

	     // StatFs on the data directory; both totals are block count times block size.
	     StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());

	     long bSize = stat.getBlockSize();
	     long tBlocks = stat.getBlockCount();
	     long availableBlocks = stat.getAvailableBlocks();

	     long tMem = (tBlocks * bSize);
	     long aMem = (availableBlocks * bSize);
	     // Example: a block size of 4096 with 1,000,000 blocks gives 4,096,000,000 bytes (3.81
	     // GB); 250,000 free blocks gives 25 %.
	     double avl = ((double) aMem  / (double) tMem)*100.0;

	     String strInternalStorage = formatSize(tMem)+"\n"+ getString(R.string.available) + ": "+ formatSize(aMem ) + ", "+ dF.format(avl) + " %";

	     return strInternalStorage;
	 }

	 //Gps Info
	public String getGpsStatus(Context context) { 
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		String gpsSt;
		// Reports "yes" whenever a GPS provider is listed among all providers, whether or not it
		// is enabled; a null manager or a null provider list reports "no".
		if(locationManager == null || locationManager.getAllProviders() == null
				|| !locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
       gpsSt = getString(R.string.no);
   } else {
       gpsSt = getString(R.string.yes);    
   }
		return gpsSt;
	}

	
	 /*SWIPE*/
	 public boolean dispatchTouchEvent(MotionEvent event) {
	     // Normal dispatch runs first so tabs and views still receive the touch; the event is then
	     // fed to the gesture detector, whose result is returned.
	     super.dispatchTouchEvent(event);
	     return gestureDetector.onTouchEvent(event);
	}
	 public boolean onDown(MotionEvent e) {
	     return false;
	}



	 /**
	  * A fling counts as horizontal only when its X speed exceeds twice its Y speed, and it must
	  * also be faster than 200 px/s. A leftward fling (negative X) moves to the next tab and a
	  * rightward one to the previous, clamped to tabs 0 through 2. Example: velocityX -800 with
	  * velocityY 300 passes 600 < 800, so tab 1 becomes tab 2. Each else binds to the nearest
	  * unmatched if, which gives this pairing.
	  */
	 public boolean onFling(MotionEvent e1, MotionEvent e2,//SWİPING ORDER
	                           float velocityX, float velocityY) {
	     int curTab=tabHost.getCurrentTab();
	     if (Math.abs(2 * velocityY) < Math.abs(velocityX))
	     {
	         if (velocityX < -200.0F)
	         if (curTab==2)
	         		tabHost.setCurrentTab(2);
	         else
	        	 	tabHost.setCurrentTab(curTab + 1);
             else if (velocityX > 200.0F)
	         	if (curTab==0)
	         		tabHost.setCurrentTab(0);
	         	else
	        	 	tabHost.setCurrentTab(curTab - 1);
     }
	     // Always returns false, whether or not the tab changed.
	     return false;
	}

	 public void onLongPress(MotionEvent e)
	{
	}

	 public boolean onScroll(MotionEvent e1, MotionEvent e2,
	                            float distanceX, float distanceY)
	{
	     return false;
	}

	 public void onShowPress(MotionEvent e)
	{
	}

	 public boolean onSingleTapUp(MotionEvent e)
	{
	     return false;
	}

	 //This listener is not used in this app.
	 public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	 //Here SensorEvent, used when updating sensor values.
	 public void onSensorChanged(SensorEvent sensorEvent) {
		 // Readings are written only while the third tab (index 2) is current; events on other
		 // tabs are dropped.
		 if (tabHost.getCurrentTab()==2){
			 switch (sensorEvent.sensor.getType()) {
			 	case Sensor.TYPE_MAGNETIC_FIELD://Manyeto
		            float[] mValues = sensorEvent.values.clone();
		            String msg = "X: "+mValues[0]+"\nY: "+mValues[1]+"\nZ: "+mValues[2]+"\n";
		            sensorLabels[1].setText(magLab+msg);
		            break;
				 case Sensor.TYPE_ACCELEROMETER://İvme Sensör
		            float[] values = sensorEvent.values.clone();
		            msg = "X: "+values[0]+"\nY: "+values[1]+"\nZ: "+values[2]+"\n";
		            sensorLabels[0].setText(accLab+msg);
		            break;
				 case Sensor.TYPE_ORIENTATION://Oryentasyon Sensör
		            // Only the first orientation value is shown.
		            float orientation = sensorEvent.values[0];
		            msg = ""+orientation+"\n";
		            sensorLabels[2].setText(oriLab+msg);
		            break;
				 case Sensor.TYPE_GYROSCOPE://Jiroskop Sensör
		            float[] gValues = sensorEvent.values.clone();
		            msg = "X: "+gValues[0]+"\nY: "+gValues[1]+"\nZ: "+gValues[2]+"\n";
		            sensorLabels[3].setText(gyrLab+msg);
		            break;
				 case Sensor.TYPE_LIGHT:
					 sensorLabels[4].setText(ligLab+sensorEvent.values[0]+"\n");
		            break;
				 case Sensor.TYPE_PRESSURE://Basınç sensörü
					 sensorLabels[5].setText(preLab+sensorEvent.values[0]+"\n");
		            break;
		        case Sensor.TYPE_TEMPERATURE:
					 sensorLabels[6].setText(temLab+sensorEvent.values[0]+"\n");
		            break;
				 case Sensor.TYPE_PROXIMITY://Proximity Sensörü
		            // Only an exact 0 reading counts as near; any other distance shows as far.
		            if(sensorEvent.values[0]==0){//Near
		                sensorLabels[7].setText(poxLab+"<<<"+getString(R.string.near)+"\n");
		            }else{// Far
		                 sensorLabels[7].setText(poxLab+getString(R.string.far)+">>>"+"\n");
		            } 
		            break;
				 case Sensor.TYPE_GRAVITY://Gravity Sensörü
		            float[] grValues = sensorEvent.values.clone();
		            msg = "X: "+grValues[0]+"\nY: "+grValues[1]+"\nZ: "+grValues[2]+"\n";
		            sensorLabels[8].setText(gavLab+msg);
		            break;
				 case Sensor.TYPE_LINEAR_ACCELERATION://Linear Acceleration
		            float[] laValues = sensorEvent.values.clone();
		            msg = "X: "+laValues[0]+"\nY: "+laValues[1]+"\nZ: "+laValues[2]+"\n";
		            sensorLabels[9].setText(linAcLa+msg);
		            break;
				 case Sensor.TYPE_ROTATION_VECTOR://Rotation Vector
		            float[] rVaValues = sensorEvent.values.clone();
		            msg = "X: "+rVaValues[0]+"\nY: "+rVaValues[1]+"\nZ: "+rVaValues[2]+"\n";
		            sensorLabels[10].setText(roVLab+msg);
		            break;
				 case Sensor.TYPE_RELATIVE_HUMIDITY://Nispi Nem
		                sensorLabels[11].setText(humLab+sensorEvent.values[0]+"\n");
		            break;
				 case Sensor.TYPE_AMBIENT_TEMPERATURE://Ortam Sıcaklığı sensörü
					 sensorLabels[12].setText(temLab+sensorEvent.values[0]+"\n");
		            break;
		        }
		}
	 }
	 
	    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

		/*Tabhost*/
		tabHost=getTabHost();
		// Inflates the layout into the tab content area; tab1, tab2 and tab3 must be ids in that
		// layout for the three setContent calls.
		LayoutInflater.from(this).inflate(R.layout.activity_sensor_check,
				tabHost.getTabContentView(), true);
		tabHost.addTab(tabHost.newTabSpec("tab1")
						.setIndicator(getString(R.string.info1))
						.setContent(R.id.tab1));
		tabHost.addTab(tabHost.newTabSpec("tab2")
						.setIndicator(getString(R.string.info2))
						.setContent(R.id.tab2));
		tabHost.addTab(tabHost.newTabSpec("tab3")
						.setIndicator(getString(R.string.info3))
						.setContent(R.id.tab3));
		//Taplerin yüksekliği değiştiriliyor
		double tabHeight= tabHost.getTabWidget().getChildAt(0).getLayoutParams().height;
		tabHost.getTabWidget().getChildAt(0).getLayoutParams().height= (int) (tabHeight*0.5);
		tabHost.getTabWidget().getChildAt(1).getLayoutParams().height= (int) (tabHeight*0.5);
		tabHost.getTabWidget().getChildAt(2).getLayoutParams().height= (int) (tabHeight*0.5);
		tabHost.setOnTabChangedListener(new TabSlideAnimator(this, tabHost));
		
		/*Swipe Options*/
		gestureDetector=new GestureDetector(this);
		/*TextView*/
		sensorText = (TextView)findViewById(R.id.tvSensor);//tab2
		pText = (TextView)findViewById(R.id.tvPhone);
		cPuRamText=(TextView)findViewById(R.id.tvCPURAM);//tab3 List
		LinearLayout loTest=(LinearLayout)findViewById(R.id.loTest);

		/*MES*/
		String snL = getResources().getString(R.string.sensor);//SENSORNAME
		String vL = getResources().getString(R.string.vendor);//Manufacturer
		String tL = getResources().getString(R.string.type);//SensorType
		String veL = getResources().getString(R.string.version);//SDK Version
		String mRanveL = getResources().getString(R.string.mRanve);//Max Range
		String pCL = getResources().getString(R.string.powerC);//Power Consumpotion
		String rR = getResources().getString(R.string.reso);//Sensor Resolution
		String gpsA = getResources().getString(R.string.GPSA);
		/*LABELS*/
		magLab = getString(R.string.magSen)+":\n";
		accLab = getString(R.string.accSen)+":\n";
		 oriLab = getString(R.string.oriSen)+":\n";
		 ligLab = getString(R.string.ligSen)+":\n";
		 preLab = getString(R.string.preSen)+":\n";
		 temLab = getString(R.string.temSen)+":\n";
		 poxLab = getString(R.string.poxSen)+":\n";
		 gyrLab = getString(R.string.gyrSen)+":\n";
		 humLab = getString(R.string.humSen)+":\n";
		 linAcLa = getString(R.string.linAccSen)+":\n";
		 roVLab = getString(R.string.roVSen)+":\n";
		 gavLab = getString(R.string.gavSen)+":\n";

		/*TAB2*/
		 sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		// TYPE_ALL returns every sensor, so one type can appear more than once; entries are
		// numbered from 1 in list order.
		List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);//Get Sensor List
		for (int i= 0; i<sensorList.size(); i++){//Sensor and Phone Info
			sensorInfo = sensorInfo + snL + " " + (i+1) + "\n";
			sensorInfo = sensorInfo + "-------------\n";
			sensorInfo = sensorInfo + sensorList.get(i).getName() + "\n";
			sensorInfo = sensorInfo + vL + ": " + sensorList.get(i).getVendor() + "\n";
			sensorInfo = sensorInfo + tL + ": " + getSensorLabel(sensorList.get(i).getType()) + "\n";
			sensorInfo = sensorInfo + veL + ": " + sensorList.get(i).getVersion() + "\n";
			sensorInfo = sensorInfo + mRanveL + ": " + sensorList.get(i).getMaximumRange() + "\n";
			sensorInfo = sensorInfo + pCL + ": " + sensorList.get(i).getPower() + "\n";
			sensorInfo = sensorInfo + rR + ": " + sensorList.get(i).getResolution() + "\n\n";
		}
		// The GPS line is appended once, after all sensor entries, framed by rules.
		sensorInfo = sensorInfo + "==================\n"+gpsA + ": " + getGpsStatus(this) +"\n=================="  ;

		sensorText.setText(sensorInfo);

		Calendar calendar=Calendar.getInstance();
		// Build.TIME is the build time in milliseconds since the epoch.
		calendar.setTimeInMillis(Build.TIME);

		phoneInfo = phoneInfo + getString(R.string.phoneManuf) + ": " + Build.MANUFACTURER + "\n";//Manufct
		phoneInfo = phoneInfo + getString(R.string.phoneBrand) + ": " + Build.BRAND + "\n";//Brand
		phoneInfo = phoneInfo + getString(R.string.phoneModel) + ": " + Build.MODEL + "\n";//MODEL
		phoneInfo = phoneInfo + getString(R.string.phoneDevice) + ": " + Build.DEVICE + "\n";//Device
		
		// Two single quotes print one literal apostrophe before the year.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, ''yyyy");
		phoneInfo = phoneInfo + getString(R.string.swbuildD) + ": " + sdf.format(calendar.getTime()) + "\n";//Build Date
		phoneInfo = phoneInfo + getString(R.string.btype) + ": " + Build.TYPE + "\n";//Build Type
		phoneInfo = phoneInfo + getString(R.string.androidVer) + ": " + Build.VERSION.RELEASE + "\n\n";//Android Ver

        phoneInfo = phoneInfo + getString(R.string.ttMem) + ": " + getTotalMemory() + "\n";//Tot Memory
		phoneInfo = phoneInfo + getString(R.string.intFlash) + ": " + getInternalStorage()+ "\n\n";//Internal Storage

        phoneInfo = phoneInfo + getString(R.string.cpuType) + ": " + Build.CPU_ABI +"\n";//CPU Type
        phoneInfo = phoneInfo + getString(R.string.cpuArc) + ": " + getCpuArch() +"\n";//CPU Arch
		phoneInfo = phoneInfo + getString(R.string.cpuM) + ": " + dF.format(readMaxCpuFreq()) + "GHz" + "\n";//Max Freq
		phoneInfo = phoneInfo + getString(R.string.cpuC) + ": " + dF.format(readCurrentCpuFreq()) + "GHz" + "\n";//Curren Freq
		 phoneInfo = phoneInfo + getString(R.string.cpuCo) + ": " + countCpuCores() + "\n";//Core Count
	     phoneInfo = phoneInfo + readCpuInfo()+"\n";//Full Info
		pText.setText(phoneInfo);//Set info

		/*TAB3 - tvLOs with labels*/
		for(int i=0; i< siZ; i++){
			sensorLabels[i] = new TextView(this);
			sensorLabels[i].setTextSize(20);
			loTest.addView(sensorLabels[i]);
		}

		/*CPU usage, refreshed about once a second; the handler sets it on the main thread*/
		timer.schedule(new TimerTask() {
			public void run() {
				handler.post(updater);
			}
		}, 0, 1000);
	}

	protected void onResume() {
		super.onResume();      
		/*TAB3*/
		Sensor[] sensors=new Sensor[siZ];//SİZ=13
		sensors[0]=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//manuel
        // Index i asks for the default sensor of type i+1, which matches the slot numbering.
        for(int i=0; i< sensors.length; i++){
        	sensors[i]=sensorManager.getDefaultSensor(i+1);
            if(sensors[i]!=null){
            	switch(i){
            	case 0://ACCELROMETER
					 sensorLabels[0].setText(accLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 1://Magnetic Field
					 sensorLabels[1].setText(magLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 2://Orientation
					 sensorLabels[2].setText(oriLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 3://Gyro
					 sensorLabels[3].setText(gyrLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 4://Light
					 sensorLabels[4].setText(ligLab+ getString(R.string.noReadHan));
            		break;
            	case 5://Preasure
					 sensorLabels[5].setText(preLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 6://Temperature
					 sensorLabels[6].setText(temLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 7://Proximity
					 sensorLabels[7].setText(poxLab+ getString(R.string.noReadHan));
            		break;
            	case 8://Gravity
					 sensorLabels[8].setText(gavLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 9://Linear Acc.Sensor
					 sensorLabels[9].setText(linAcLa+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 10://Rotation Vector Sensor
					 sensorLabels[10].setText(roVLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 11://Humidity
					 sensorLabels[11].setText(humLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	case 12://Ambient Temp
					 sensorLabels[12].setText(temLab+ getString(R.string.sensorErr)+"\n");
            		break;
            	}
            	// Listeners are registered only for sensors that exist; the placeholder text stays
            	// until the first event arrives while tab 3 is showing.
            	sensorManager.registerListener(SensorCheck.this, sensors[i], SensorManager.SENSOR_DELAY_NORMAL);
			}else{
				// Slots for missing sensors are hidden entirely, so they take no space in the
				// layout.
				sensorLabels[i].setVisibility(View.GONE);
			}
		}
	}


	 /*EXİT*/
	 public boolean onKeyDown(int keyCode, KeyEvent event) {//Back Listener

	     // Only the first back press is handled here; auto-repeat events and every other key go to
	     // the default handling.
	     if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
	       /*ALERT DIALOG FOR SHARE AND EXIT CHOICES*/
	         LinearLayout.LayoutParams LPar = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	         LinearLayout oLayout = new LinearLayout(this);
	         oLayout.setGravity(Gravity.RIGHT);
	         oLayout.setLayoutParams(LPar);

	         LinearLayout siLa = new LinearLayout(this);
	         siLa.setOrientation(LinearLayout.HORIZONTAL);

	         TextView tv= new TextView(this);
	         String url="<a href=\"market://search?q=pub:ExampleDev\">"+getString(R.string.disFreeApp)+"</a>";
	       	 tv.setText(Html.fromHtml(url));
	       	 tv.setMovementMethod(LinkMovementMethod.getInstance());
	       	 tv.setPadding(10, 35, 10, 0);

	       	 ImageView imV= new ImageView(this);
		     imV.setImageResource(R.drawable.iv_share2);
	       	 imV.setOnClickListener(new ShareClickListener(this));
	         oLayout.addView(imV);

	       	 siLa.addView(tv);
	       	 siLa.addView(oLayout);

				dialogBuilder = new AlertDialog.Builder(this)
	                    .setView(siLa)
	                  .setTitle(getString(R.string.quitConfirm))
	                  .setCancelable(false)
	                  .setPositiveButton(getString(R.string.exit), new ExitClickListener(this))
						 .setNeutralButton(getString(R.string.emailR), new EmailReportClickListener(this))
	                  .setNegativeButton(getString(R.string.cancel), null);

				// Dismisses any dialog from an earlier press before a new one replaces the
				// reference, so dialogs do not stack.
				if (dialog != null) {
					dialog.dismiss();
				}

				dialog = dialogBuilder.create();
	        dialog.show();
	  	  // Consuming the key keeps the default back action from finishing the activity; because
	  	  // the dialog is not cancelable, only its buttons close it.
	  	  return true;
	  	  }
	       return super.onKeyDown(keyCode, event);
	}


	 /*ONPAUSE and ONRESUME*/
	 protected void onPause() {
		 // Removes this listener from every sensor it was registered for, so onResume can register
		 // the set again.
		 sensorManager.unregisterListener(this);
		 super.onPause();
	}

	 protected void onDestroy() {
		 // A finished activity leaves no timer posting CPU refreshes behind.
		 timer.cancel();
		 super.onDestroy();
	}


}
